/*
 * Base runtime exception carrying an ErrorContext source; a null source throws
 * NullPointerException during construction.
 */
package unnamed;

public abstract class WrappedRuntimeException extends RuntimeException {
    public final ErrorContext source;

    public WrappedRuntimeException(ErrorContext source, String message) {
        super(message);
        source.getClass();
        this.source = source;
    }
}
