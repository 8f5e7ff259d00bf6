/*
 * Immutable result of a sync that holds a success flag and a message, with value-based equality.
 */
package unnamed;

public final class SyncResult {

    public final boolean success;
    public final String message;

    public final boolean equals(Object obj) {
        if (this != obj) {
            // Equal only when both the flag and the message text match.
            if (obj instanceof SyncResult && this.success == ((SyncResult) obj).success && this.message.equals(((SyncResult) obj).message)) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    public final int hashCode() {
        // For example, success=true adds Boolean.hashCode(true)=1231×31=38161 to the message's
        // hash.
        return this.message.hashCode() + Boolean.hashCode(this.success) * 31;
    }

    public final String toString() {
        return "SyncResult(success=" + this.success + ", message=" + this.message + ")";
    }

    /**
     * The parameters come in the order message then success, which is the reverse of the field
     * order.
     */
    public SyncResult(String message, boolean success) {
        this.success = success;
        this.message = message;
    }
}
