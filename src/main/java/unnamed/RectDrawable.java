/*
 * Constant state that pairs a shape appearance with a RectF. It creates CutoutShapeDrawable
 * instances that point back to this state.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class RectDrawable extends ShapeDrawableState {

    public final RectF bounds;

    public RectDrawable(RectDrawable rectDrawable) {
        super(rectDrawable);
        // The copy keeps the same RectF object, so a change to either state's bounds shows in
        // both.
        this.bounds = rectDrawable.bounds;
    }

    @Override
    public final Drawable newDrawable() {
        CutoutShapeDrawable drawable = new CutoutShapeDrawable(this);
        // Points the new drawable back at this state and invalidates it so it redraws.
        drawable.cutoutState = this;
        drawable.invalidateSelf();
        return drawable;
    }

    public RectDrawable(ShapeAppearance shapeAppearanceModel, RectF rectF) {
        super(shapeAppearanceModel);
        this.bounds = rectF;
    }
}
