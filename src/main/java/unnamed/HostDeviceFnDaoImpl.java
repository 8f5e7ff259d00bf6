/*
 * Every method blocks its calling thread in DBUtil.performBlocking. Reads pass read-only true and
 * no transaction; insert, update and delete pass read-only false inside a transaction. The second
 * argument of HostDeviceQuery picks the statement: 2 lists a device's function keys and 4 deletes
 * one row.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import com.quarazo.telnet.client.components.db.entity.HostDeviceFnEntity;

import java.util.List;

/**
 * Room-style implementation of HostDeviceFnDao: writes run FnEntityDbAction, reads and deletes
 * run HostDeviceQuery.
 */
public final class HostDeviceFnDaoImpl implements HostDeviceFnDao {
    public final RoomDatabase database;
    public final DeviceEntityInsertAdapter insertAdapter;
    public final DeviceEntityUpdateAdapter deleteOrUpdateAdapter;

    public HostDeviceFnDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new DeviceEntityInsertAdapter(2);
        this.deleteOrUpdateAdapter = new DeviceEntityUpdateAdapter(1);
    }

    @Override
    public final List<HostDeviceFnEntity> getByDeviceId(int deviceId) {
        // The query takes the device id. getFnsByDeviceId and getFunctions run this same query, so
        // a change here must be made in all three.
        return (List<HostDeviceFnEntity>) DBUtil.performBlocking(this.database, true, false, new HostDeviceQuery(deviceId, 2));
    }

    @Override
    public final List<HostDeviceFnEntity> getFnsByDeviceId(int deviceId) {
        return (List<HostDeviceFnEntity>) DBUtil.performBlocking(this.database, true, false, new HostDeviceQuery(deviceId, 2));
    }

    @Override
    public final List<HostDeviceFnEntity> getFunctions(int deviceId) {
        return (List<HostDeviceFnEntity>) DBUtil.performBlocking(this.database, true, false, new HostDeviceQuery(deviceId, 2));
    }

    @Override
    public final void insert(HostDeviceFnEntity... entities) {
        // All entities of the varargs batch are written in one transaction, so they commit or fail
        // together. FnEntityDbAction kind 0 inserts and kind 1 updates.
        DBUtil.performBlocking(this.database, false, true, new FnEntityDbAction(this, entities, 0));
    }

    @Override
    public final void update(HostDeviceFnEntity... entities) {
        DBUtil.performBlocking(this.database, false, true, new FnEntityDbAction(this, entities, 1));
    }

    @Override
    public final void deleteById(int id) {
        // Here the id is the function key's own row id, not a device id.
        DBUtil.performBlocking(this.database, false, true, new HostDeviceQuery(id, 4));
    }
}
