/*
 * Holds mutable backoff timing state, a fixed limit of five, and an untyped item list.
 */
package unnamed;

import java.util.ArrayList;

public final class BackoffState {
    public final ArrayList items = new ArrayList();
    public final int limit = 5;
    public long lastAttempt = 0;
    public long nextAttempt = 0;
}
