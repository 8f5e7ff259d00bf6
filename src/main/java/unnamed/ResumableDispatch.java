/*
 * A continuation wrapper that resumes its delegate either through a dispatcher or inline on the
 * current thread's event loop. resumeWith stores the result in state and hands the wrapper to the
 * dispatcher when dispatch is needed. Otherwise it runs the delegate inline, unless the loop's
 * pendingCount has already reached 2^32, in which case the wrapper is queued on the loop. proceed
 * returns the stored state and clears it. The delegate's context is folded once into
 * countOrElement, which is reused to set up thread context around every inline resume.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ResumableDispatch extends ResumableTask implements StackFrame, Continuation {
    /**
     * The string must match the volatile field's declared name exactly, or newUpdater throws
     * during class initialization.
     */
    public static final AtomicReferenceFieldUpdater REUSABLE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(ResumableDispatch.class, Object.class, "_reusableCancellableContinuation$volatile");
    public final ResultSubtype dispatcher;
    public final Continuation2 continuation;
    public Object state;
    public final Object countOrElement;
    private volatile Object _reusableCancellableContinuation$volatile;


    public ResumableDispatch(ResultSubtype dispatcher, Continuation2 continuation) {
        super(-1);
        this.dispatcher = dispatcher;
        this.continuation = continuation;
        // UNDEFINED marks an empty state slot; proceed resets state to it after each read.
        this.state = CoroutineBuilders.UNDEFINED;
        CoroutineContextElement context = continuation.context;
        Object foldedCount = context.fold(0, AppUtils.COUNT_ALL);
        this.countOrElement = foldedCount;
    }

    @Override
    public final StackFrame getCallerFrame() {
        return continuation;
    }

    @Override
    public final CoroutineContextElement getContext() {
        CoroutineContextElement context = continuation.context;
        return context;
    }

    @Override
    public final void resumeWith(Object obj) {
        Object newState;
        // A failed result is stored as a Failure2 built with false, while a success value is
        // stored unchanged.
        Throwable failure = ResultUtils.getThrowable(obj);
        if (failure == null) {
            newState = obj;
        } else {
            newState = new Failure2(failure, false);
        }
        Continuation2 delegate = continuation;
        CoroutineContextElement context = delegate.context;
        ResultSubtype dispatcher = this.dispatcher;
        boolean dispatchNeeded = dispatcher.isDispatchNeeded(context);
        if (dispatchNeeded) {
            this.state = newState;
            // state and resumeMode are set before dispatch, since the dispatched task reads them
            // when it runs.
            this.resumeMode = 0;
            dispatcher.dispatch(context, this);
            return;
        }
        CountingExecutor eventLoop = ThreadLocalHolder.current();
        // When pendingCount is at least 2^32, the inline run is skipped and the wrapper is
        // appended to the loop's queue, which is created here on first use.
        if (eventLoop.pendingCount >= 4294967296L) {
            this.state = newState;
            this.resumeMode = 0;
            TaskQueue queue = eventLoop.queue;
            if (queue == null) {
                queue = new TaskQueue();
                eventLoop.queue = queue;
            }
            queue.addLast(this);
            return;
        }
        // acquire(true) is matched by release(true) on each exit path: after normal completion,
        // after handleFatalException, or before rethrowing an exception that handleFatalException
        // itself throws.
        eventLoop.acquire(true);
        try {
            Object previousContext = AppUtils.updateThreadContext(context, this.countOrElement);
            try {
                delegate.resumeWith(obj);
            } finally {
                // The thread context is restored even if the delegate throws, before any queued
                // tasks run.
                AppUtils.restoreThreadContext(context, previousContext);
            }
            // Queued tasks keep running until runNext returns false, so work enqueued during the
            // inline resume finishes before the loop is released.
            while (eventLoop.runNext()) {
            }
        } catch (Throwable th) {
            try {
                // An exception from the delegate or from a queued task goes to
                // handleFatalException instead of propagating to the caller.
                handleFatalException(th);
            } catch (Throwable th2) {
                eventLoop.release(true);
                throw th2;
            }
        }
        eventLoop.release(true);
    }

    @Override
    public final Continuation getTaskContext() {
        return this;
    }

    @Override
    public final Object proceed() {
        // The stored result can be read only once; a second call returns UNDEFINED.
        Object processResult = this.state;
        this.state = CoroutineBuilders.UNDEFINED;
        return processResult;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DispatchedContinuation[");
        sb.append(dispatcher);
        sb.append(", ");
        sb.append(AndroidCompatUtils.toDebugString(continuation));
        sb.append(']');
        return sb.toString();
    }
}
