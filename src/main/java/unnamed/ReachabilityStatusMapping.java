/*
 * Lookup table used by switch statements over StatusKind, giving each constant a case number.
 */
package unnamed;

// Maps ReachabilityStatus constants to switch case indices
public abstract class ReachabilityStatusMapping {
    public static final int[] $SwitchMap$unnamed$ReachabilityStatus;

    static {
        // Sized to the enum; constants listed here get 1 to 5 and any others stay 0. Each
        // assignment is guarded, so the class still loads if a constant is missing.
        int[] mapping = new int[StatusKind.values().length];
        try {
            mapping[StatusKind.UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[StatusKind.CHECKING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[StatusKind.REACHABLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[StatusKind.TLS_OK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[StatusKind.FAILED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ReachabilityStatus = mapping;
    }
}
