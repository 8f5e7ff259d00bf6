/*
 * A MigrationDelegate whose only working member is its constructor, which passes the version and
 * two hash strings to the superclass. Every overridden callback throws IllegalStateException at
 * once, so an instance is usable only where those values are read and no callback is invoked; any
 * call to one of them fails immediately.
 */
package unnamed;

public final class NopMigrationDelegate extends MigrationDelegate {
    @Override
    public final void onCreate(DatabaseHelper databaseHelper) {
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final void onDowngrade(DatabaseHelper databaseHelper) {
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final MenuCloseCallback onFinish(DatabaseHelper databaseHelper) {
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final void onOpen(DatabaseHelper databaseHelper) {
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final void onPostMigrate(DatabaseHelper databaseHelper) {
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final void onPreMigrate(DatabaseHelper databaseHelper) {
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final void onUpgrade(DatabaseHelper databaseHelper) {
        throw new IllegalStateException("NOP delegate should never be called");
    }

    /**
     * hash and legacyHash are forwarded unchanged; nothing here checks them.
     */
    public NopMigrationDelegate(int version, String hash, String legacyHash) {
        super(version, hash, legacyHash);
    }
}
