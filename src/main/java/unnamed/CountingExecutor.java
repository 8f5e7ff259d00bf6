/*
 * Keeps a pending-work count with two weights, plus an optional queue of resumable tasks, and
 * leaves shutdown and the delay to subclasses. Each release must match an earlier acquire with the
 * same flag, because release subtracts the same weight that acquire added.
 */
package unnamed;

public abstract class CountingExecutor extends ResultSubtype {
    public static final int NONE;
    public long internalPendingCount;
    public boolean paused;
    public TaskDeque taskQueue;

    static {
        NONE = 0;
    }

    @Override
    public final ResultSubtype setParallelism(int parallelism) {
        // The argument is ignored; only the value 1 is checked, and the same instance is returned.
        ViewDragCallback.checkParallelism(1);
        return this;
    }

    // A call with increment set counts 4294967296 (1 << 32), otherwise 1.
    public final void acquire(boolean increment) {
        this.internalPendingCount = (increment ? 4294967296L : 1L) + this.internalPendingCount;
        if (!increment) {
            this.paused = true;
        }
    }

    /**
     * Example: acquire(false) then release(false) takes the count from 1 to 0, and paused is true,
     * so shutdown runs.
     */
    public final void release(boolean increment) {
        long current = this.internalPendingCount;
        this.internalPendingCount = current - (increment ? 4294967296L : 1L);
        if (this.internalPendingCount <= 0L && this.paused) {
            shutdown();
        }
    }

    /**
     * Runs at most one task from the head of the queue, so callers can repeat the call until it
     * returns false because there is no queue or it is empty.
     */
    public final boolean runNext() {
        TaskDeque queue = this.taskQueue;
        if (queue == null) {
            return false;
        }
        ResumableTask invoke = (ResumableTask) (queue.isEmpty() ? null : queue.removeFirst());
        if (invoke == null) {
            return false;
        }
        invoke.run();
        return true;
    }

    public abstract long nextDelayNanos();

    public abstract void shutdown();
}
