/*
 * Implements two interfaces by forwarding to one of two delegate types chosen by kind: 0 means
 * ConnectionDelegate and any other value means LockingConnectionDelegate. getContext returns the
 * delegate's helper, and query passes its arguments through unchanged. A delegate that does not
 * match kind fails with ClassCastException.
 */
package unnamed;

public final class DelegateWrapper implements CoroutineScopeImpl, FontProvider {
    public final int kind;

    public final Object delegate;

    public DelegateWrapper(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final DatabaseHelper getContext() {
        switch (this.kind) {
            case 0:
                return ((ConnectionDelegate) this.delegate).helper;
            default:
                return ((LockingConnectionDelegate) this.delegate).helper;
        }
    }

    @Override
    public final Object query(String str, DatabaseAction action, SuspendContinuation continuation) {
        switch (this.kind) {
            case 0:
                return ((ConnectionDelegate) this.delegate).query(str, action, continuation);
            default:
                return ((LockingConnectionDelegate) this.delegate).query(str, action, continuation);
        }
    }
}
