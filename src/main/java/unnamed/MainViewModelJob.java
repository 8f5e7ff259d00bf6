package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The about screen's activate click (ViewActionDispatcher 0), launched on the IO dispatcher:
 * kind 0 sends the activation request (ActivationTask 0), which posts activating, activated
 * and activationError on the view model.
 */
public final class MainViewModelJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainViewModel owner;
    public final int kind;

    public MainViewModelJob(MainViewModel owner, Continuation completion, int kind) {
        super(2, completion);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new MainViewModelJob(owner, completion, kind);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((MainViewModelJob) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return new ActivationTask(owner, null, 0).invoke(null, this);
    }
}
