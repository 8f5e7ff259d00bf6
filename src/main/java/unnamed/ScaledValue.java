/*
 * Immutable pair of a scale anchor and a scale factor.
 */
package unnamed;

public final class ScaledValue {
    public final ScaleAnchor anchor;
    public final float scale;

    public ScaledValue(ScaleAnchor pt, float newScale) {
        this.anchor = pt;
        this.scale = newScale;
    }
}
