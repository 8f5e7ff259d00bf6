/*
 * Runs a deferred report to a SessionHost's callback: the one-argument constructor sets mode 0, so
 * run() calls onSuccess, while the constructor taking a Throwable sets mode 1 and run() calls
 * onFailure.
 */
package unnamed;

public final class ActionRunnable implements Runnable {
    // 0 reports success to the host's callback, 1 reports failure
    public final int mode;
    public final SessionHost host;

    public ActionRunnable(SessionHost sessionHost) {
        this.mode = 0;
        this.host = sessionHost;
    }

    @Override
    public final void run() {
        SessionHost sessionHost = this.host;
        switch (this.mode) {
            case 0:
                sessionHost.callback.onSuccess();
                return;
            default:
                sessionHost.callback.onFailure();
                return;
        }
    }

    public ActionRunnable(SessionHost sessionHost, Throwable error) {
        this.mode = 1;
        this.host = sessionHost;
    }
}
