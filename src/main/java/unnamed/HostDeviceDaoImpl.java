package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;

import java.util.List;

/**
 * Room-style implementation of HostDeviceDao on the devices database. Writes go through
 * insertAdapter (insert or replace) and updateAdapter, run by callers inside DBUtil.performBlocking.
 */
public final class HostDeviceDaoImpl implements HostDeviceDao {
    public final RoomDatabase database;
    public final DeviceEntityInsertAdapter insertAdapter;
    public final DeviceEntityUpdateAdapter updateAdapter;

    public HostDeviceDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new DeviceEntityInsertAdapter(1);
        this.updateAdapter = new DeviceEntityUpdateAdapter(0);
    }

    @Override
    public final List<HostDeviceEntity> getAll() {
        // CaseDispatcher kind 7 is the generated query: every host_device row in ascending id order.
        return (List<HostDeviceEntity>) DBUtil.performBlocking(this.database, true, false, new CaseDispatcher(7));
    }

    @Override
    public final HostDeviceEntity getById(int id) {
        return (HostDeviceEntity) DBUtil.performBlocking(this.database, true, false, new HostDeviceQuery(id, 0));
    }

    @Override
    public final HostDeviceEntity findById(int id) {
        return (HostDeviceEntity) DBUtil.performBlocking(this.database, true, false, new HostDeviceQuery(id, 0));
    }
}
