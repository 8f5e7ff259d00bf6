/*
 * Shrinks a bottom-anchored container as a back gesture progresses and animates it back to full
 * size. applyBackProgress reduces each axis by at most a fixed pixel distance read from resources,
 * pivoting on the bottom edge, and counter-scales direct children vertically;
 * createRestoreAnimator returns all these scales to 1 together.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.quarazo.telnet.client.R;

public final class BottomContainerBackAnimator extends BackAnimatorBase {
    public final float maxScaleXDistance;
    public final float maxScaleYDistance;

    public BottomContainerBackAnimator(View view) {
        super(view);
        Resources resources = view.getResources();
        this.maxScaleXDistance = resources.getDimension(R.dimen.m3_back_progress_bottom_container_max_scale_x_distance);
        this.maxScaleYDistance = resources.getDimension(R.dimen.m3_back_progress_bottom_container_max_scale_y_distance);
    }

    public final AnimatorSet createRestoreAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();
        float[] fArr = {1.0f};
        View view = this.view;
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, fArr), ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0f));
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                animatorSet.playTogether(ObjectAnimator.ofFloat(viewGroup.getChildAt(i), View.SCALE_Y, 1.0f));
            }
        }
        animatorSet.setInterpolator(new CubicBezierInterpolator(1));
        return animatorSet;
    }

    /**
     * Progress first passes through the inherited interpolator. With a 400 px width and a 20 px
     * maximum X distance, full progress gives scaleX 1 - 20/400 = 0.95. Zero-size views return
     * early so the ratios below never divide by zero.
     */
    public final void applyBackProgress(float f) {
        float interpolation = this.interpolator.getInterpolation(f);
        View view = this.view;
        float width = view.getWidth();
        float height = view.getHeight();
        if (width <= 0.0f || height <= 0.0f) {
            return;
        }
        float width2 = this.maxScaleXDistance / view.getWidth();
        float height2 = this.maxScaleYDistance / view.getHeight();
        float lerp = AnimationUtils2.lerp(0.0f, width2, interpolation);
        float lerp2 = AnimationUtils2.lerp(0.0f, height2, interpolation);
        float f2 = 1.0f - lerp;
        float f3 = 1.0f - lerp2;
        if (Float.isNaN(f2) || Float.isNaN(f3)) {
            return;
        }
        view.setScaleX(f2);
        view.setPivotY(height);
        view.setScaleY(f3);
        // Each child's scaleY is f2/f3, so combined with the parent's f3 a child's vertical scale
        // equals the parent's horizontal scale and its content is not squashed; a pivot at minus
        // the child's top puts the scaling origin on the parent's top edge.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childAt = viewGroup.getChildAt(i);
                childAt.setPivotY(-childAt.getTop());
                childAt.setScaleY(f3 != 0.0f ? f2 / f3 : 1.0f);
            }
        }
    }
}
