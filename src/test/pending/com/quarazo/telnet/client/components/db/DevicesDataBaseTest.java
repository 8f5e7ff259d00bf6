package com.quarazo.telnet.client.components.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.util.DBUtil;

import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;
import com.quarazo.telnet.client.components.db.entity.HostDeviceFnEntity;
import com.quarazo.telnet.client.components.db.entity.HostDeviceOperateEntity;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.DatabaseFactory;
import unnamed.EntityUpdateBlock;
import unnamed.HostDeviceDaoImpl;
import unnamed.HostDeviceFnDaoImpl;
import unnamed.HostDeviceOperateDaoImpl;
import unnamed.HostDeviceQuery;
import unnamed.OperateEntityInsertBlock;

/**
 * The devices database as the app opens it (DatabaseFactory.getDatabase, file devices_module_v6.db,
 * schema 24), used through its DAOs. Room refuses queries on the main thread, so they run on a
 * worker thread as the app's coroutines do.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DevicesDataBaseTest {
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    @After
    public void closeDatabase() {
        if (DevicesDataBase.instance != null) {
            DevicesDataBase.instance.close();
            DevicesDataBase.instance = null;
        }
        io.shutdownNow();
    }

    private <T> T onIo(Callable<T> work) throws Exception {
        return io.submit(work).get();
    }

    private static HostDeviceEntity host(String name, String address) {
        HostDeviceEntity host = new HostDeviceEntity();
        host.setName(name);
        host.setAddress(address);
        host.setProtocolType("telnet");
        host.setPort(23);
        return host;
    }

    @Test
    public void storesDeviceWithKeysAndOperationsAndDeletesThemTogether() throws Exception {
        DevicesDataBase db = DatabaseFactory.getDatabase(RuntimeEnvironment.getApplication());
        HostDeviceDaoImpl hosts = (HostDeviceDaoImpl) db.hostDeviceDaoDao();
        HostDeviceFnDaoImpl fns = (HostDeviceFnDaoImpl) db.hostDeviceFnDaoDao();
        HostDeviceOperateDaoImpl operates = (HostDeviceOperateDaoImpl) db.hostDeviceOperateDao();

        HostDeviceEntity first = host("Line 1", "line1.example");
        HostDeviceEntity second = host("Line 2", "line2.example");
        // id 0 is written as NULL, so each insert gets a new row id
        int firstId = onIo(() -> DBUtil.performBlocking(db, false, true, c -> hosts.insertAdapter.insertAndReturnId(c, first)).intValue());
        int secondId = onIo(() -> DBUtil.performBlocking(db, false, true, c -> hosts.insertAdapter.insertAndReturnId(c, second)).intValue());

        HostDeviceFnEntity key = new HostDeviceFnEntity();
        key.setDeviceId(firstId);
        key.setName("F1");
        key.setKey(131);
        key.setData("help");
        HostDeviceOperateEntity operation = new HostDeviceOperateEntity();
        operation.setDeviceId(firstId);
        operation.setName("Login");
        operation.setData("user");
        HostDeviceFnEntity otherKey = new HostDeviceFnEntity();
        otherKey.setDeviceId(secondId);
        otherKey.setName("F2");
        onIo(() -> {
            fns.insert(key, otherKey);
            return DBUtil.performBlocking(db, false, true, new OperateEntityInsertBlock(operates, new HostDeviceOperateEntity[]{operation}, 1));
        });

        // An update writes every column of the row with that id
        first.setId(firstId);
        first.setName("Line 1 (dock)");
        first.setTeEnterMode("CRLF");
        onIo(() -> DBUtil.performBlocking(db, false, true, new EntityUpdateBlock(hosts, new HostDeviceEntity[]{first}, 1)));

        List<HostDeviceEntity> all = onIo(hosts::getAll);
        assertEquals(2, all.size());
        assertEquals(firstId, all.get(0).getId());
        assertEquals("Line 1 (dock)", all.get(0).getName());
        assertEquals("CRLF", all.get(0).getTeEnterMode());
        assertEquals("line2.example", all.get(1).getAddress());
        assertEquals("Line 2", onIo(() -> hosts.getById(secondId)).getName());
        List<HostDeviceFnEntity> keys = onIo(() -> fns.getByDeviceId(firstId));
        assertEquals(1, keys.size());
        assertEquals(131, keys.get(0).getKey());
        assertEquals("help", keys.get(0).getData());
        List<HostDeviceOperateEntity> operations = onIo(() -> operates.getOperations(firstId));
        assertEquals(1, operations.size());
        assertEquals("Login", operations.get(0).getName());

        // The delete path: the host row, then its function keys and operations
        onIo(() -> {
            DBUtil.performBlocking(db, false, true, new HostDeviceQuery(firstId, 1));
            DBUtil.performBlocking(db, false, true, new HostDeviceQuery(firstId, 3));
            return DBUtil.performBlocking(db, false, true, new HostDeviceQuery(firstId, 7));
        });
        assertNull(onIo(() -> hosts.findById(firstId)));
        assertTrue(onIo(() -> fns.getFnsByDeviceId(firstId)).isEmpty());
        assertTrue(onIo(() -> operates.getOperatesByDeviceId(firstId)).isEmpty());
        assertEquals(1, onIo(hosts::getAll).size());
        assertEquals(1, onIo(() -> fns.getFunctions(secondId)).size());
    }

    @Test
    public void version6DatabaseMigratesToTheCurrentSchema() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The oldest schema the migrations start from: host_device without the columns the steps
        // add, and the two side tables as they are today.
        context.getDatabasePath("devices_module_v6.db").getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("devices_module_v6.db"), null);
        old.execSQL("CREATE TABLE `host_device` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `protocol_type` TEXT NOT NULL, `port` INTEGER NOT NULL, `username` TEXT NOT NULL, `password` TEXT NOT NULL, `keyType` TEXT NOT NULL, `characterEncoding` TEXT NOT NULL)");
        old.execSQL("CREATE TABLE `host_device_fn` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `describe` TEXT NOT NULL, `key` INTEGER NOT NULL, `data` TEXT NOT NULL)");
        old.execSQL("CREATE TABLE `host_device_operate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `data` TEXT NOT NULL)");
        old.execSQL("INSERT INTO host_device (name, address, protocol_type, port, username, password, keyType, characterEncoding) VALUES ('Old', 'old.example', 'ssh', 22, 'u', 'p', 'password', 'UTF-8')");
        old.setVersion(6);
        old.close();

        DevicesDataBase db = DatabaseFactory.getDatabase(context);
        List<HostDeviceEntity> all = onIo(db.hostDeviceDaoDao()::getAll);

        // The row survives every step and takes the defaults the steps give
        assertEquals(1, all.size());
        HostDeviceEntity migrated = all.get(0);
        assertEquals("Old", migrated.getName());
        assertEquals(10, migrated.getFontSize());
        assertEquals(1, migrated.getAutoWrap());
        assertEquals("CR", migrated.getTeEnterMode());
        assertEquals(6, migrated.getReconnectMaxRetries());
        assertEquals(1, migrated.getShowFunctionKeyBar());
        assertEquals("AUTO", migrated.getWebScanMode());
    }
}
