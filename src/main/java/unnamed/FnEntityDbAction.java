package unnamed;

import com.quarazo.telnet.client.components.db.entity.HostDeviceFnEntity;

/**
 * Kind 0 inserts every entity. Any other kind hands the whole array to the delete-or-update
 * adapter.
 */
public final class FnEntityDbAction implements DatabaseAction {
    public final int kind;
    public final HostDeviceFnDaoImpl owner;
    public final HostDeviceFnEntity[] entities;

    public FnEntityDbAction(HostDeviceFnDaoImpl dao, HostDeviceFnEntity[] hostDeviceFnEntityArr, int i) {
        this.kind = i;
        this.owner = dao;
        this.entities = hostDeviceFnEntityArr;
    }

    /**
     * Casts the input to DatabaseHelper, and a null helper throws NullPointerException before any
     * write.
     */
    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        UnitResult unit = UnitResult.INSTANCE;
        HostDeviceFnEntity[] hostDeviceFnEntityArr = this.entities;
        HostDeviceFnDaoImpl dao = this.owner;
        DatabaseHelper databaseHelper = (DatabaseHelper) obj;
        switch (i) {
            case 0:
                databaseHelper.getClass();
                dao.insertAdapter.insert(databaseHelper, hostDeviceFnEntityArr);
                return unit;
            default:
                databaseHelper.getClass();
                dao.deleteOrUpdateAdapter.handleAll(databaseHelper, hostDeviceFnEntityArr);
                return unit;
        }
    }
}
