/*
 * Wraps one MultiActionFunction in a final field so it can be passed along.
 */
package unnamed;

public final class DatabaseHolder {
    public final MultiActionFunction database;

    public DatabaseHolder(MultiActionFunction database) {
        this.database = database;
    }
}
