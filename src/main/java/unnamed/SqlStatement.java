/*
 * A prepared-statement contract: bind parameters, step through rows, read columns and reset; close
 * comes from AutoCloseable.
 */
package unnamed;

public interface SqlStatement extends AutoCloseable{

    void bindLong(int i, long j);

    void bindText(int i, String str) ;

    void clearBindings();

    int getColumnCount();

    String getColumnName(int i) ;

    long getLong(int i);

    String getText(int i) ;

    boolean isNull(int i);

    void reset();

    boolean step();

    /**
     * Reads column 0 of the current row as a boolean, where any nonzero value is true.
     */
    default boolean getBoolean() {
      return getLong(0) != 0;
    }


}
