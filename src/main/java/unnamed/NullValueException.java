/*
 * A NullPointerException subtype with an optional message passed to the superclass.
 */
package unnamed;

public final class NullValueException extends NullPointerException {
    public NullValueException() {
    }

    public NullValueException(String str) {
        super(str);
    }
}
