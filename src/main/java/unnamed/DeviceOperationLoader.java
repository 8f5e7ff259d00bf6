package unnamed;

import androidx.room.util.DBUtil;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Loads one operation row by id for EditDeviceOperateActivity (edit and copy) and posts it to the
 * view model's saveResult, which that screen observes to fill its form.
 */
public final class DeviceOperationLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainViewModel owner;
    public final int operationId;
    public final int kind;

    public DeviceOperationLoader(MainViewModel owner, int operationId, Continuation continuation, int kind) {
        super(2, continuation);
        this.owner = owner;
        this.operationId = operationId;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new DeviceOperationLoader(this.owner, this.operationId, completion, this.kind);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((DeviceOperationLoader) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        HostDeviceOperateDaoImpl dao = (HostDeviceOperateDaoImpl) DatabaseFactory.getDatabase(this.owner.context).hostDeviceOperateDao();
        // Query 6 reads the host_device_operate row with this id.
        this.owner.saveResult.postValue(DBUtil.performBlocking(dao.database, true, false, new HostDeviceQuery(this.operationId, 6)));
        return Unit.INSTANCE;
    }
}
