/*
 * Transaction commands; getEntries returns one entries view built once from values().
 */
package unnamed;

public enum TransactionType {
    END,
    ROLLBACK,
    BEGIN_EXCLUSIVE,
    BEGIN_IMMEDIATE,
    BEGIN_DEFERRED;

    private static final EnumEntriesView ENTRIES = EmptyMarker.enumEntries(values());

    public static EnumEntriesView getEntries() {
        return ENTRIES;
    }
}
