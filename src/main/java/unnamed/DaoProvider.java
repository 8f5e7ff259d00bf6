package unnamed;

import com.quarazo.telnet.client.components.db.DevicesDataBase_Impl;

import kotlin.jvm.functions.Function0;

/**
 * Builds one DAO of the database on first use: kind 0 the host device DAO, 1 the function-key
 * DAO, any other value the operation DAO.
 */
public final class DaoProvider implements Function0 {
    public final DevicesDataBase_Impl database;
    public final int kind;

    public DaoProvider(DevicesDataBase_Impl database, int kind) {
        this.database = database;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DevicesDataBase_Impl.createHostDeviceDao(this.database);
            case 1:
                return DevicesDataBase_Impl.createHostDeviceFnDao(this.database);
            default:
                return DevicesDataBase_Impl.createHostDeviceOperateDao(this.database);
        }
    }
}
