/*
 * Holds a callback target weakly, together with a mutable priority and a cancelled flag, so
 * holding the entry does not keep the target reachable.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakCallbackEntry {
    public boolean cancelled;
    public final WeakReference callbackRef;
    public int priority;

    public WeakCallbackEntry(int priority, CallbackTarget callbackTarget) {
        this.callbackRef = new WeakReference(callbackTarget);
        this.priority = priority;
    }
}
