/*
 * Lets an object receive a ShapeAppearanceModel through one setter.
 */
package unnamed;

public interface ShapeAppearanceHost {
    void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel);
}
