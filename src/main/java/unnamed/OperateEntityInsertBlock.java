package unnamed;

import androidx.sqlite.SQLiteConnection;

import com.quarazo.telnet.client.components.db.entity.HostDeviceOperateEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Inserts every host_device_operate entity on the SQLiteConnection passed to invoke; an id of 0
 * gets a new row id. The kind is kept as the caller passes it; only the insert exists.
 */
public final class OperateEntityInsertBlock implements Function1 {
    public final int kind;
    public final HostDeviceOperateDaoImpl owner;
    public final HostDeviceOperateEntity[] entities;

    public OperateEntityInsertBlock(HostDeviceOperateDaoImpl dao, HostDeviceOperateEntity[] entities, int kind) {
        this.kind = kind;
        this.owner = dao;
        this.entities = entities;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        connection.getClass();
        this.owner.insertAdapter.insert(connection, this.entities);
        return Unit.INSTANCE;
    }
}
