/*
 * Base for SQL statements that keeps the connection and SQL text and makes reset and clearBindings
 * fail once closed is true.
 */
package unnamed;

public abstract class AbstractStatement implements SqlStatement {
    public final Connection connection;
    public boolean closed = false;
    public final String sql;

    public AbstractStatement(Connection connection, String sql) {
        this.connection = connection;
        this.sql = sql;
    }

    @Override // unnamed.SqlStatement
    public void reset() {
        checkOpen();
    }

    @Override // unnamed.SqlStatement
    public void clearBindings() {
        checkOpen();
    }

    /**
     * Run first by reset and clearBindings, so a closed statement is rejected before any other
     * work; nothing in this class sets closed.
     */
    public final void checkOpen() {
        if (this.closed) {
            SqlErrors.K(21, "statement is closed");
            throw null;
        }
    }
}
