package unnamed;

import androidx.room.util.DBUtil;

import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Writes one device, chosen by kind: 0 inserts it (add and copy), 1 deletes it with its function
 * keys and operations (then the device list reloads), 2 updates the stored row with the same id
 * (edit). The written entity then goes to saveResult. Runs on the dispatcher it is launched
 * with; nothing in it suspends.
 */
public final class SaveDeviceRoutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainViewModel owner;
    public final HostDeviceEntity entity;
    public final int kind;

    public SaveDeviceRoutine(MainViewModel owner, HostDeviceEntity entity, Continuation continuation, int kind) {
        super(2, continuation);
        this.owner = owner;
        this.entity = entity;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SaveDeviceRoutine(owner, entity, completion, kind);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SaveDeviceRoutine) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The DAO's generated blocks, run as Room runs its DAO methods (RemoteConfigManager does
        // the same).
        HostDeviceDaoImpl dao = (HostDeviceDaoImpl) owner.deviceSource;
        switch (kind) {
            case 0:
                long rowId = ((Number) DBUtil.performBlocking(dao.database, false, true, new HostDeviceCallback(dao, 1, entity))).longValue();
                entity.setId((int) rowId);
                break;
            case 1: {
                int id = entity.getId();
                // host_device, host_device_fn and host_device_operate rows of the device
                DBUtil.performBlocking(dao.database, false, true, new HostDeviceQuery(id, 1));
                DBUtil.performBlocking(dao.database, false, true, new HostDeviceQuery(id, 3));
                DBUtil.performBlocking(dao.database, false, true, new HostDeviceQuery(id, 7));
                owner.refresh();
                break;
            }
            default:
                DBUtil.performBlocking(dao.database, false, true, new EntityUpdateBlock(dao, new HostDeviceEntity[]{entity}, 1));
        }
        owner.saveResult.postValue(entity);
        return Unit.INSTANCE;
    }
}
