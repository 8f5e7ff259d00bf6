package com.quarazo.telnet.client.components.db;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.DaoProvider;
import unnamed.DevicesDataBaseOpenDelegate;
import unnamed.EmptyLists;
import unnamed.HostDeviceDao;
import unnamed.HostDeviceDao_Impl;
import unnamed.HostDeviceFnDao;
import unnamed.HostDeviceFnDao_Impl;
import unnamed.HostDeviceOperateDao;
import unnamed.HostDeviceOperateDao_Impl;
import unnamed.InvalidationTracker;
import unnamed.KClass;
import unnamed.Lazy;
import unnamed.Migration;
import unnamed.OpenDelegate;
import unnamed.Reflection;
import unnamed.SynchronizedLazy;

public final class DevicesDataBase_Impl extends DevicesDataBase {
    public static final int $stable = DevicesDataBase.$stable;
    private final Lazy _hostDeviceDao;
    private final Lazy _hostDeviceFnDao;
    private final Lazy _hostDeviceOperateDao;

    public DevicesDataBase_Impl() {
        this._hostDeviceDao = new SynchronizedLazy(new DaoProvider(this, 0));
        this._hostDeviceFnDao = new SynchronizedLazy(new DaoProvider(this, 1));
        this._hostDeviceOperateDao = new SynchronizedLazy(new DaoProvider(this, 2));
    }

    private static final HostDeviceDao_Impl _hostDeviceDao$lambda$0(DevicesDataBase_Impl devicesDataBase_Impl) {
        return new HostDeviceDao_Impl(devicesDataBase_Impl);
    }

    private static final HostDeviceFnDao_Impl _hostDeviceFnDao$lambda$0(DevicesDataBase_Impl devicesDataBase_Impl) {
        return new HostDeviceFnDao_Impl(devicesDataBase_Impl);
    }

    private static final HostDeviceOperateDao_Impl _hostDeviceOperateDao$lambda$0(DevicesDataBase_Impl devicesDataBase_Impl) {
        return new HostDeviceOperateDao_Impl(devicesDataBase_Impl);
    }

    // Entry points used by DaoProvider to build each DAO lazily
    public static HostDeviceDao_Impl createHostDeviceDao(DevicesDataBase_Impl devicesDataBase_Impl) {
        return _hostDeviceDao$lambda$0(devicesDataBase_Impl);
    }

    public static HostDeviceFnDao_Impl createHostDeviceFnDao(DevicesDataBase_Impl devicesDataBase_Impl) {
        return _hostDeviceFnDao$lambda$0(devicesDataBase_Impl);
    }

    public static HostDeviceOperateDao_Impl createHostDeviceOperateDao(DevicesDataBase_Impl devicesDataBase_Impl) {
        return _hostDeviceOperateDao$lambda$0(devicesDataBase_Impl);
    }

    @Override
    public void clearAllTables() {
        performClear(false, "host_device", "host_device_fn", "host_device_operate");
    }

    @Override
    public List<Migration> createAutoMigrations(Map<KClass, Object> map) {
        map.getClass();
        return new ArrayList();
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new LinkedHashMap(), new LinkedHashMap(), "host_device", "host_device_fn", "host_device_operate");
    }

    @Override
    public OpenDelegate createOpenDelegate() {
        return new DevicesDataBaseOpenDelegate(this);
    }

    @Override
    public Set<KClass> getRequiredAutoMigrationSpecClasses() {
        return new LinkedHashSet();
    }

    @Override
    public Map<KClass, List<KClass>> getRequiredTypeConverterClasses() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put(Reflection.getOrCreateKotlinClass(HostDeviceDao.class), EmptyLists.INSTANCE);
        linkedHashMap.put(Reflection.getOrCreateKotlinClass(HostDeviceFnDao.class), EmptyLists.INSTANCE);
        linkedHashMap.put(Reflection.getOrCreateKotlinClass(HostDeviceOperateDao.class), EmptyLists.INSTANCE);
        return linkedHashMap;
    }

    @Override
    public HostDeviceDao hostDeviceDaoDao() {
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
