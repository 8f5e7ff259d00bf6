/*
 * Concrete Room database for the host_device, host_device_fn and host_device_operate tables. The
 * constructor sets up one Kotlin Lazy per DAO, each backed by a DaoProvider given this database
 * and a distinct int. The three DAO getters return that Lazy's value, so each DAO is built on
 * first request and the same instance is returned afterwards. The remaining overrides give Room
 * the table list for clearing and change tracking, an open delegate, and empty sets of
 * auto-migrations and converters.
 */
package com.quarazo.telnet.client.components.db;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLiteConnection;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import unnamed.DaoProvider;
import unnamed.DevicesDbOpenDelegate;
import unnamed.HostDeviceDao;
import unnamed.HostDeviceDaoImpl;
import unnamed.HostDeviceFnDao;
import unnamed.HostDeviceFnDaoImpl;
import unnamed.HostDeviceOperateDao;
import unnamed.HostDeviceOperateDaoImpl;

public final class DevicesDataBase_Impl extends DevicesDataBase {
    public static final int $stable = DevicesDataBase.$stable;
    private final Lazy _hostDeviceDao;
    private final Lazy _hostDeviceFnDao;
    private final Lazy _hostDeviceOperateDao;

    public DevicesDataBase_Impl() {
        // LazyKt.lazy uses synchronized initialization, so two threads asking for the same DAO at
        // once still get one instance.
        this._hostDeviceDao = LazyKt.lazy(new DaoProvider(this, 0));
        this._hostDeviceFnDao = LazyKt.lazy(new DaoProvider(this, 1));
        this._hostDeviceOperateDao = LazyKt.lazy(new DaoProvider(this, 2));
    }

    private static final HostDeviceDaoImpl _hostDeviceDao$lambda$0(DevicesDataBase_Impl devicesDataBase_Impl) {
        return new HostDeviceDaoImpl(devicesDataBase_Impl);
    }

    private static final HostDeviceFnDaoImpl _hostDeviceFnDao$lambda$0(DevicesDataBase_Impl devicesDataBase_Impl) {
        return new HostDeviceFnDaoImpl(devicesDataBase_Impl);
    }

    private static final HostDeviceOperateDaoImpl _hostDeviceOperateDao$lambda$0(DevicesDataBase_Impl devicesDataBase_Impl) {
        return new HostDeviceOperateDaoImpl(devicesDataBase_Impl);
    }

    // Entry points used by DaoProvider to build each DAO lazily
    public static HostDeviceDaoImpl createHostDeviceDao(DevicesDataBase_Impl devicesDataBase_Impl) {
        return _hostDeviceDao$lambda$0(devicesDataBase_Impl);
    }

    public static HostDeviceFnDaoImpl createHostDeviceFnDao(DevicesDataBase_Impl devicesDataBase_Impl) {
        return _hostDeviceFnDao$lambda$0(devicesDataBase_Impl);
    }

    public static HostDeviceOperateDaoImpl createHostDeviceOperateDao(DevicesDataBase_Impl devicesDataBase_Impl) {
        return _hostDeviceOperateDao$lambda$0(devicesDataBase_Impl);
    }

    @Override
    public void clearAllTables() {
        // Lists the same three tables as createInvalidationTracker; a table added to the schema
        // must be added to both.
        performClear(false, "host_device", "host_device_fn", "host_device_operate");
    }

    @Override
    public List<Migration> createAutoMigrations(Map<KClass<? extends AutoMigrationSpec>, ? extends AutoMigrationSpec> map) {
        // getClass() rejects a null map, and the map is otherwise ignored. The empty list means no
        // automatic migrations, which leaves schema changes to the manual steps in
        // DevicesDataBase.
        map.getClass();
        return new ArrayList();
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // The two empty maps add no extra table mappings, so only the three named tables are
        // watched for changes.
        return new InvalidationTracker(this, new LinkedHashMap(), new LinkedHashMap(), "host_device", "host_device_fn", "host_device_operate");
    }

    @Override
    public RoomOpenDelegate createOpenDelegate() {
        // Handed this database, which gives it access to initInvalidationTracker below.
        return new DevicesDbOpenDelegate(this);
    }

    @Override
    public Set<KClass<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecClasses() {
        return new LinkedHashSet();
    }

    @Override
    public Map<KClass<?>, List<KClass<?>>> getRequiredTypeConverterClasses() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // Each DAO maps to an empty list, declaring that none of them needs a type converter.
        linkedHashMap.put(Reflection.getOrCreateKotlinClass(HostDeviceDao.class), CollectionsKt.emptyList());
        linkedHashMap.put(Reflection.getOrCreateKotlinClass(HostDeviceFnDao.class), CollectionsKt.emptyList());
        linkedHashMap.put(Reflection.getOrCreateKotlinClass(HostDeviceOperateDao.class), CollectionsKt.emptyList());
        return linkedHashMap;
    }

    // RoomDatabase.internalInitInvalidationTracker is protected; the open delegate lives in
    // another package and reaches it through here
    public final void initInvalidationTracker(SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }

    @Override
    public HostDeviceDao hostDeviceDaoDao() {
        // The unchecked cast assumes the provider built for this field returns a HostDeviceDao; a
        // mismatch surfaces here as ClassCastException.
        return (HostDeviceDao) this._hostDeviceDao.getValue();
    }

    @Override
    public HostDeviceFnDao hostDeviceFnDaoDao() {
        return (HostDeviceFnDao) this._hostDeviceFnDao.getValue();
    }

    @Override
    public HostDeviceOperateDao hostDeviceOperateDao() {
        return (HostDeviceOperateDao) this._hostDeviceOperateDao.getValue();
    }
}
