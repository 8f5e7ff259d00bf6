package unnamed;

import androidx.sqlite.SQLiteConnection;

import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Updates every host_device entity, matched by id, on the SQLiteConnection passed to invoke. The
 * kind is kept as the caller passes it; only the update exists.
 */
public final class EntityUpdateBlock implements Function1 {
    public final int kind;
    public final HostDeviceDaoImpl owner;
    public final HostDeviceEntity[] entities;

    public EntityUpdateBlock(HostDeviceDaoImpl dao, HostDeviceEntity[] entities, int kind) {
        this.kind = kind;
        this.owner = dao;
        this.entities = entities;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        connection.getClass();
        this.owner.updateAdapter.handleMultiple(connection, this.entities);
        return Unit.INSTANCE;
    }
}
