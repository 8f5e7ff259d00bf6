package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Loads the function-key rows of one device into the view model's deviceFns (FnManagerActivity, and
 * EditDeviceFnActivity, which picks the key it edits from them).
 */
public final class DeviceFetchJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainViewModel owner;
    public final int deviceId;
    public final int kind;

    public DeviceFetchJob(MainViewModel owner, int deviceId, Continuation continuation, int kind) {
        super(2, continuation);
        this.owner = owner;
        this.deviceId = deviceId;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new DeviceFetchJob(this.owner, this.deviceId, completion, this.kind);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((DeviceFetchJob) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Runs off the main thread, so the list is posted.
        this.owner.deviceFns.postValue(this.owner.functionKeyDao.getByDeviceId(this.deviceId));
        return Unit.INSTANCE;
    }
}
