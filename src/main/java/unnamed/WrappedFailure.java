/*
 * A FailureBase subtype that can be built empty or around an InsetsData passed to the superclass.
 */
package unnamed;

public final class WrappedFailure extends FailureBase {
    public WrappedFailure() {
    }

    public WrappedFailure(InsetsData insetsData) {
        super(insetsData);
    }
}
