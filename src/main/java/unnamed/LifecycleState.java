/*
 * Lifecycle states in ascending order from DESTROYED to RESUMED; isAtLeast compares declaration
 * order, so STARTED.isAtLeast(CREATED) is true.
 */
package unnamed;

public enum LifecycleState {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED;

    private static final EnumEntries entries = EnumEntriesUtils.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }

    public final boolean isAtLeast(LifecycleState lifecycleState) {
        lifecycleState.getClass();
        return compareTo(lifecycleState) >= 0;
    }
}
