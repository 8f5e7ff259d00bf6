/*
 * Checked exception whose getMessage returns only the bare reason, so the prefixed message built
 * for the superclass is never returned by getMessage.
 */
package unnamed;

public final class MlKemKeyException extends Exception {
    public final String reason;

    public MlKemKeyException(String str) {
        super("This may not be an ML-KEM Key! Reason: ".concat(str));
        this.reason = str;
    }

    @Override
    public final String getMessage() {
        return this.reason;
    }
}
