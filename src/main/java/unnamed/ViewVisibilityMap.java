/*
 * Maps each constant's ordinal to a 1-based case number, so that a switch can index this array by
 * ordinal().
 */
package unnamed;

// Ordinal lookup table for switches over ViewVisibilityState.
public abstract class ViewVisibilityMap {
    public static final int[] $SwitchMap$unnamed$ViewVisibilityState;

    static {
        // The array is sized from values(), so every ordinal present at run time has a slot.
        int[] map = new int[ViewVisibilityState.values().length];
        try {
            // A NoSuchFieldError for a missing constant is ignored, and its slot stays 0, which
            // matches no case.
            map[ViewVisibilityState.REMOVED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ViewVisibilityState.VISIBLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ViewVisibilityState.GONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[ViewVisibilityState.INVISIBLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ViewVisibilityState = map;
    }
}
