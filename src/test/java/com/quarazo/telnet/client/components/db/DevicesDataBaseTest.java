package com.quarazo.telnet.client.components.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;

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

/**
 * The devices database as the app opens it (DatabaseFactory.getDatabase, file devices_module_v6.db,
 * schema 24): an old file is migrated. Storing, editing and deleting run through the app in
 * EditDeviceActivityTest. Room refuses queries on the main thread, so they run on a worker thread
 * as the app's coroutines do. The plain Application: App.onCreate opens the database at the
 * current schema (DeviceConfigCoroutine 0) before the test could write the old file.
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
