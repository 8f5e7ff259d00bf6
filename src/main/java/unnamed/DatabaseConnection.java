/*
 * Describes a closeable database handle that exposes its name, a write-ahead logging switch and a
 * schema helper.
 */
package unnamed;

import java.io.Closeable;

public interface DatabaseConnection extends Closeable {

    String getDatabaseName();

    void setWriteAheadLoggingEnabled(boolean enabled);

    Connection getSchemaHelper();
}
