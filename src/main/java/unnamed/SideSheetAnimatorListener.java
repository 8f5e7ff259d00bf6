/*
 * On each frame it passes targetMargin, the animated fraction and 0 to AnimationUtils2.lerpInt.
 * The result is written into params through the sheet's layout object, and then content is laid
 * out again.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * {@link ValueAnimator.AnimatorUpdateListener} that updates the side sheet's margin on each
 * animation frame and re-lays out the given view.
 */

public final class SideSheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final SideSheetBehavior sheet;
    public final ViewGroup.MarginLayoutParams params;
    public final int targetMargin;
    public final View content;

    public SideSheetAnimatorListener(SideSheetBehavior sheet, ViewGroup.MarginLayoutParams params, int targetMargin, View content) {
        this.sheet = sheet;
        this.params = params;
        this.targetMargin = targetMargin;
        this.content = content;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        SideSheetLayout layout = this.sheet.a;
        // getAnimatedFraction returns the interpolated fraction, so the animator's easing also
        // shapes the margin.
        float fraction = animation.getAnimatedFraction();
        layout.setContentMargin(this.params, AnimationUtils2.lerpInt(this.targetMargin, fraction, 0));
        // Changing the layout params in place does not trigger a layout by itself, so without this
        // call the new margin would not show until some other layout pass.
        this.content.requestLayout();
    }
}
