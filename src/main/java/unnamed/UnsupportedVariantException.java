/*
 * Checked exception carrying a reason. The superclass message gets a fixed prefix, but getMessage
 * is overridden to return only the bare reason.
 */
package unnamed;

public final class UnsupportedVariantException extends Exception {

    public final String reason;

    public UnsupportedVariantException(String str) {
        super("This ML-KEM variant is not yet supported! Reason: ".concat(str));
        this.reason = str;
    }

    @Override
    public final String getMessage() {
        return this.reason;
    }
}
