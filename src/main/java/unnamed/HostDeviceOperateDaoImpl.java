/*
 * A device's operations are read by blocking in DBUtil.performBlocking as a read-only query
 * outside a transaction. The interface declares no writes, so inserts go through the public
 * insertAdapter.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import com.quarazo.telnet.client.components.db.entity.HostDeviceOperateEntity;

import java.util.List;

/**
 * Room-style implementation of HostDeviceOperateDao. Rows are inserted through insertAdapter
 * (OperateEntityInsertBlock); reads run HostDeviceQuery.
 */
public final class HostDeviceOperateDaoImpl implements HostDeviceOperateDao {
    public final RoomDatabase database;
    public final DeviceEntityInsertAdapter insertAdapter;

    public HostDeviceOperateDaoImpl(RoomDatabase database) {
        this.database = database;
        // Each DAO builds DeviceEntityInsertAdapter with its own kind: 1 for devices, 2 for
        // function keys and 3 for operations.
        this.insertAdapter = new DeviceEntityInsertAdapter(3);
    }

    @Override
    public final List<HostDeviceOperateEntity> getByDeviceId(int deviceId) {
        // HostDeviceQuery kind 5 takes the device id. All three read methods run this query, so
        // they return the same rows.
        return (List<HostDeviceOperateEntity>) DBUtil.performBlocking(this.database, true, false, new HostDeviceQuery(deviceId, 5));
    }

    @Override
    public final List<HostDeviceOperateEntity> getOperatesByDeviceId(int deviceId) {
        return (List<HostDeviceOperateEntity>) DBUtil.performBlocking(this.database, true, false, new HostDeviceQuery(deviceId, 5));
    }

    @Override
    public final List<HostDeviceOperateEntity> getOperations(int deviceId) {
        return (List<HostDeviceOperateEntity>) DBUtil.performBlocking(this.database, true, false, new HostDeviceQuery(deviceId, 5));
    }
}
