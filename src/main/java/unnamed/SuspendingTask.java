/*
 * Runs a two-argument function with a continuation, flagged whether blocking is allowed;
 * implementations are released through close.
 */
package unnamed;

public interface SuspendingTask extends AutoCloseable {
    public Object runSuspending(boolean canBlock, Function2 task, Continuation continuation);
}
