/*
 * Returns the cause stored in a Failure, or null for any other value, including null.
 */
package unnamed;

import java.io.Serializable;

public abstract class ResultUtils implements Serializable {

    public static final Throwable getThrowable(Object obj) {
        if (obj instanceof Failure) {
            return ((Failure) obj).cause;
        }
        return null;
    }
}
