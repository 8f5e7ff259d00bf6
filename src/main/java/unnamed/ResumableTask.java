/*
 * Base for a scheduled task that runs a subclass's proceed step and resumes a delegate
 * continuation with the outcome. run installs the continuation's context on the current thread and
 * calls proceed. An error result or a cancelled job becomes a Failure, and any other result passes
 * through transformResult. The thread context is restored afterwards, and any throwable escaping
 * this is reported through handleFatalException.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public abstract class ResumableTask extends SchedulerTask {
    public int resumeMode;

    /**
     * resumeMode later decides whether run checks the job for cancellation; only modes 1 and 2 do.
     */
    public ResumableTask(int resumeMode) {
        super(0L, false);
        this.resumeMode = resumeMode;
    }

    public abstract TaskContinuation getTaskContext();

    public void onCancellation(CancellationException exception) {
    }

    public abstract Object proceed();

    public Throwable extractThrowable(Object result) {
        // Only a CompletedWithError result counts as an error; any other value, including null,
        // yields null.
        CompletedWithError failured = result instanceof CompletedWithError ? (CompletedWithError) result : null;
        if (failured != null) {
            return failured.cause;
        }
        return null;
    }

    public Object transformResult(Object result) {
        return result;
    }

    public final void handleFatalException(Throwable exception) {
        FatalCoroutineError bug = new FatalCoroutineError("Fatal exception in coroutines machinery for " + this + ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers", exception);
        AndroidCompatUtils.handleException(getTaskContext().getContext(), bug);
    }

    @Override
    public final void run() {
        try {
            TaskContinuation continuation = getTaskContext();
            continuation.getClass();
            ResumableDispatch resumableDispatch = (ResumableDispatch) continuation;
            DelegateContinuation delegate = resumableDispatch.continuation;
            CoroutineContextElement context = delegate.context;

            Object obj = resumableDispatch.countOrElement;

            context.getClass();

            Object oldValue = AppUtils.updateThreadContext(context, obj);

            UndispatchedFrame updated = oldValue != AppUtils.NO_THREAD_ELEMENTS ? EmptyMarker.updateUndispatchedCompletion(delegate, context, oldValue) : null;

            try {
                context.getClass();
                Object result = proceed();
                Throwable excpetion = extractThrowable(result);

                // The job is looked up only for a successful result in mode 1 or 2; an inactive
                // job overrides the result, and onCancellation sees its exception before the
                // delegate resumes with it.
                TaskJob job = excpetion == null && ((resumeMode == 1 || resumeMode == 2)) ? (TaskJob) context.get(RemoteConfigManager.modeThree) : null;

                if (job != null && !job.isActive()) {
                    CancellationException ex = job.getCancellationException();
                    onCancellation(ex);
                    delegate.resumeWith(new Failure(ex));
                } else if (excpetion != null) {
                    delegate.resumeWith(new Failure(excpetion));
                } else {
                    delegate.resumeWith(transformResult(result));
                }
            } finally {
                // The old thread context is restored unless an undispatched frame exists and its
                // clearThreadContext returns false.
                if (updated == null || updated.clearThreadContext()) {
                    AppUtils.restoreThreadContext(context, oldValue);
                }
            }
        } catch (Throwable throwable) {
            handleFatalException(throwable);
        }
    }
}
