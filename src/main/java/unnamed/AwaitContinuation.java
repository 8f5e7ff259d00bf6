/*
 * Dispatcher subclass tied to a job; its t override chooses which throwable to report for that
 * job.
 */
package unnamed;

public final class AwaitContinuation extends Dispatcher {
    public final i10 deferred;

    public AwaitContinuation(Continuation continuation, i10 job) {
        super(1, continuation);
        this.deferred = job;
    }

    @Override // unnamed.Dispatcher
    public final String B() {
        return "AwaitContinuation";
    }

    /**
     * Prefers the job's own cause: a completed state with a non-null cause comes first, then a
     * failure's stored throwable, and only then the parent's s result.
     */
    @Override // unnamed.Dispatcher
    public final Throwable t(i10 parent) {
        Throwable cause;
        i10 job = this.deferred;
        // The job's state is read once, so both checks below see the same snapshot.
        Object state = i10.a.get(job);
        if ((state instanceof CompletionState) && (cause = ((CompletionState) state).c()) != null) {
            return cause;
        }
        if (state instanceof Failure2) {
            return ((Failure2) state).a;
        }
        return parent.s();
    }
}
