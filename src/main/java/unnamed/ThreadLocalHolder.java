/*
 * Gives each thread its own lazily created executor. current() returns the one stored for the
 * calling thread, creating and storing a ThreadBoundExecutor for that thread on first use.
 */
package unnamed;

public abstract class ThreadLocalHolder {

    public static final ThreadLocal threadLocal = new ThreadLocal();

    public static CountingExecutor current() {
        ThreadLocal threadLocal2 = threadLocal;
        CountingExecutor executor = (CountingExecutor) threadLocal2.get();
        if (executor == null) {
            executor = new ThreadBoundExecutor(Thread.currentThread());
            threadLocal2.set(executor);
        }
        return executor;
    }
}
