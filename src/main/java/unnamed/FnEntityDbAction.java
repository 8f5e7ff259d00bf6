/*
 * Database write run on an SQLiteConnection for a batch of HostDeviceFnEntity rows through the
 * DAO's adapters. The kind chosen at construction picks between the insert adapter and the
 * delete-or-update adapter, and the result is always Unit.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import com.quarazo.telnet.client.components.db.entity.HostDeviceFnEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FnEntityDbAction implements Function1 {
    /**
     * Kind 0 inserts; every other value, not only 1, goes to handleMultiple.
     */
    public final int kind;
    public final HostDeviceFnDaoImpl owner;
    public final HostDeviceFnEntity[] entities;

    public FnEntityDbAction(HostDeviceFnDaoImpl dao, HostDeviceFnEntity[] hostDeviceFnEntityArr, int i) {
        this.kind = i;
        this.owner = dao;
        this.entities = hostDeviceFnEntityArr;
    }

    /**
     * Casts the input to SQLiteConnection, and a null connection throws NullPointerException before
     * any write.
     */
    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        HostDeviceFnEntity[] hostDeviceFnEntityArr = this.entities;
        HostDeviceFnDaoImpl dao = this.owner;
        SQLiteConnection databaseHelper = (SQLiteConnection) obj;
        switch (i) {
            case 0:
                databaseHelper.getClass();
                // The whole array is passed in one call, so the adapter handles every entity of
                // the batch on this one connection.
                dao.insertAdapter.insert(databaseHelper, hostDeviceFnEntityArr);
                return unit;
            default:
                databaseHelper.getClass();
                dao.deleteOrUpdateAdapter.handleMultiple(databaseHelper, hostDeviceFnEntityArr);
                return unit;
        }
    }
}
