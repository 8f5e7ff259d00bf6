package unnamed;

/**
 * Implementers give access to their underlying DatabaseConnection.
 */
public interface DelegateHolder {

    /**
     * Returns the underlying delegate.
     */
    DatabaseConnection getDelegate();
}
