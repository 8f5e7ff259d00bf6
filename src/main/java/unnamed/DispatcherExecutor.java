/*
 * Adapts a ResultSubtype dispatcher to Executor. Each task goes to the dispatcher with
 * EmptyContext.instance when the dispatcher says dispatch is needed; otherwise it runs at once on
 * the calling thread. toString delegates to the dispatcher.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DispatcherExecutor implements Executor {

    public final ResultSubtype dispatcher;

    public DispatcherExecutor(ResultSubtype dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void execute(Runnable runnable) {
        ResultSubtype dispatcher = this.dispatcher;
        EmptyContext context = EmptyContext.instance;
        if (dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, runnable);
        } else {
            runnable.run();
        }
    }

    @Override
    public final String toString() {
        return dispatcher.toString();
    }
}
