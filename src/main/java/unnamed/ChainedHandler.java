/*
 * Pairs an action handler with a callback, and unwraps a chained inner handler so the stored
 * delegate is never itself a ChainedHandler.
 */
package unnamed;

import java.util.Objects;

public final class ChainedHandler implements ActionHandler {
    public final DatabaseAction callback;
    public final ActionHandler delegate;

    public ChainedHandler(ActionHandler inner, DatabaseAction outer) {
        Objects.requireNonNull(inner);
        this.callback = outer;
        this.delegate = (inner instanceof ChainedHandler) ? ((ChainedHandler) inner).delegate : inner;
    }
}
