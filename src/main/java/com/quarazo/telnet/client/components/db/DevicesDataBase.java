/*
 * Declares the Room database with three DAO accessors and a chain of Migration steps, built by
 * HostDeviceSchemaStep, that runs from version 6 up to 24. Each step's target version is the next
 * step's source, so a database at any version from 6 to 23 has a path of consecutive steps to 24.
 */
package com.quarazo.telnet.client.components.db;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import unnamed.HostDeviceDao;
import unnamed.HostDeviceOperateDao;
import unnamed.HostDeviceFnDao;
import unnamed.HostDeviceSchemaStep;

public abstract class DevicesDataBase extends RoomDatabase {

    public static final int $stable = 8;

    /**
     * Public, static and mutable; this class never assigns it, so it stays null until other code
     * does.
     */
    public static DevicesDataBase instance;

    public abstract HostDeviceDao hostDeviceDaoDao();

    public abstract HostDeviceFnDao hostDeviceFnDaoDao();

    public abstract HostDeviceOperateDao hostDeviceOperateDao();

    /**
     * The third argument runs 0 to 13 for the steps from 10 through 24 and 14 to 17 for the steps
     * from 6 to 10, so it does not follow version order.
     */
    public static final Migration MIGRATION_V10_V11 = new HostDeviceSchemaStep(10, 11, 0);
    public static final Migration MIGRATION_V11_V12 = new HostDeviceSchemaStep(11, 12, 1);
    public static final Migration MIGRATION_V12_V13 = new HostDeviceSchemaStep(12, 13, 2);
    public static final Migration MIGRATION_V13_V14 = new HostDeviceSchemaStep(13, 14, 3);
    public static final Migration MIGRATION_V14_V15 = new HostDeviceSchemaStep(14, 15, 4);
    public static final Migration MIGRATION_V15_V16 = new HostDeviceSchemaStep(15, 16, 5);
    public static final Migration MIGRATION_V16_V17 = new HostDeviceSchemaStep(16, 17, 6);
    public static final Migration MIGRATION_V17_V18 = new HostDeviceSchemaStep(17, 18, 7);
    public static final Migration MIGRATION_V18_V19 = new HostDeviceSchemaStep(18, 19, 8);
    public static final Migration MIGRATION_V19_V20 = new HostDeviceSchemaStep(19, 20, 9);
    public static final Migration MIGRATION_V20_V21 = new HostDeviceSchemaStep(20, 21, 10);
    public static final Migration MIGRATION_V21_V22 = new HostDeviceSchemaStep(21, 22, 11);
    public static final Migration MIGRATION_V22_V23 = new HostDeviceSchemaStep(22, 23, 12);
    public static final Migration MIGRATION_V23_V24 = new HostDeviceSchemaStep(23, 24, 13);

    public static final Migration MIGRATION_V9_V10 = new HostDeviceSchemaStep(9, 10, 17);

    public static final Migration MIGRATION_V8_V9 = new HostDeviceSchemaStep(8, 9, 16);

    public static final Migration MIGRATION_V7_V8 = new HostDeviceSchemaStep(7, 8, 15);

    public static final Migration MIGRATION_V6_V7 = new HostDeviceSchemaStep(6, 7, 14);
}
