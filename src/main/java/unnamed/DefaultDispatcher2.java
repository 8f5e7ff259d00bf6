/*
 * Provides one shared dispatcher instance whose executor is a SchedulerPool built from
 * SchedulerConfig's pool sizes, keep-alive time and name. Every dispatched block is submitted
 * straight to that pool, which is also returned as the Executor, and the instance refuses to close
 * because DEFAULT is a static shared object.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DefaultDispatcher2 extends ExecutorDispatcher {
    public static final DefaultDispatcher2 DEFAULT;
    public SchedulerPool executor;

    static {
        int corePoolSize = SchedulerConfig.corePoolSize;
        int maxPoolSize = SchedulerConfig.maxPoolSize;
        long keepAliveNanos = SchedulerConfig.keepAliveNanos;
        String schedulerName = SchedulerConfig.schedulerName;
        DefaultDispatcher2 defaultDispatcher2 = new DefaultDispatcher2();
        defaultDispatcher2.executor = new SchedulerPool(corePoolSize, maxPoolSize, schedulerName, keepAliveNanos);
        DEFAULT = defaultDispatcher2;
    }

    @Override
    public final void dispatch(CoroutineContextElement coroutineContext, Runnable block) {
        // The coroutine context is ignored; only the block reaches the pool.
        executor.submit(block, false);
    }

    @Override
    public final DispatcherBase limitedParallelism(int parallelism) {
        UnsupportedOps.checkParallelism(1);
        return 1 >= SchedulerConfig.corePoolSize ? this : super.limitedParallelism(1);
    }

    @Override
    public final Executor getExecutor() {
        return this.executor;
    }

    @Override
    public final void close() {
        // This always throws, so shutting down the shared pool through this dispatcher is
        // impossible.
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    @Override
    public final String toString() {
        return "Dispatchers.Default";
    }
}
