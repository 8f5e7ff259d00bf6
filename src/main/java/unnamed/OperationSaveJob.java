package unnamed;

import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;

import com.quarazo.telnet.client.components.db.entity.HostDeviceOperateEntity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Saves one operation row of EditDeviceOperateActivity: kind 0 inserts it (add, copy), kind 2
 * rewrites the row with the entity's id (edit).
 */
public final class OperationSaveJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainViewModel owner;
    public final HostDeviceOperateEntity entity;
    public final int kind;

    public OperationSaveJob(MainViewModel owner, HostDeviceOperateEntity entity, Continuation continuation, int kind) {
        super(2, continuation);
        this.owner = owner;
        this.entity = entity;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new OperationSaveJob(this.owner, this.entity, completion, this.kind);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((OperationSaveJob) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        HostDeviceOperateDaoImpl dao = (HostDeviceOperateDaoImpl) DatabaseFactory.getDatabase(this.owner.context).hostDeviceOperateDao();
        HostDeviceOperateEntity[] entities = {this.entity};
        if (this.kind == 2) {
            // One transaction: the row with this id is deleted (query 8) and written again with
            // the same id, so name and data change in place.
            DBUtil.performBlocking(dao.database, false, true, connection -> {
                new HostDeviceQuery(this.entity.getId(), 8).invoke(connection);
                dao.insertAdapter.insert((SQLiteConnection) connection, entities);
                return Unit.INSTANCE;
            });
        } else {
            // An id of 0 gets a new row id.
            DBUtil.performBlocking(dao.database, false, true, new OperateEntityInsertBlock(dao, entities, 0));
        }
        return Unit.INSTANCE;
    }
}
