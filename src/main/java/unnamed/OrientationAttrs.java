/*
 * Holds a single-element Android attribute array containing only the orientation attribute.
 */
package unnamed;

public abstract class OrientationAttrs {
    public static final int[] ATTRS = {android.R.attr.orientation};
}
