/*
 * Groups integer attribute IDs into public static arrays, one per category, with no behavior of
 * their own. The class is abstract and holds only these fields, so it cannot be instantiated
 * directly. Each array lists its values in ascending order, so insert new entries in order.
 */
package unnamed;

public abstract class AttrIds {
    public static final int[] themeAttrs = {
            16843173,
            16843551,
            16844359,
            2130968630,
            2130969329
    };

    public static final int[] itemAttrs = {
            2130969195,
            2130969196,
            2130969197,
            2130969198,
            2130969199,
            2130969200,
            2130969201,
            2130969202
    };

    public static final int[] textAttrs = {
            16844082, 16844083, 16844095, 16844143, 16844144, 2130969193, 2130969203, 2130969204, 2130969205, 2130970091
    };

    /**
     * Each of these IDs also appears in itemAttrs or textAttrs.
     */
    public static final int[] buttonAttrs = {
            2130969201,
            2130969202,
            2130969204
    };

    public static final int[] colorAttrs = {
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051
    };
    public static final int[] iconAttrs = {
            16843173, 16844052
    };
}
