/*
 * Connection contract that compiles SQL text and reports whether it is open.
 */
package unnamed;

public interface SqlConnectionHandle {
    DatabaseHelper compileStatement(String sql);

    boolean isOpen();
}
