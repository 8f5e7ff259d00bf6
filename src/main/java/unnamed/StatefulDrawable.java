/*
 * A PathCache for the given shape that always reports itself as stateful.
 */
package unnamed;

public final class StatefulDrawable extends PathCache {
    @Override
    public final boolean isStateful() {
        return true;
    }

    public StatefulDrawable(ShapeModel shapeModel) {
        super(shapeModel);
    }
}
