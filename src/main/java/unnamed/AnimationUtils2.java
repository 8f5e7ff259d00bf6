package unnamed;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public abstract class AnimationUtils2 {
    /** Linear interpolation between {@code startValue} and {@code endValue} by {@code fraction}. */
    public static float lerp(float startValue, float endValue, float fraction) {
        return startValue + (fraction * (endValue - startValue));
    }

    /**
     * Interpolates between {@code startValue} and {@code endValue} while {@code fraction} moves from
     * {@code startFraction} to {@code endFraction}; outside that range the end values are returned.
     */
    public static float clampedLerp(
            float startValue,
            float endValue,
            float startFraction,
            float endFraction,
            float fraction) {
        if (fraction <= startFraction) {
            return startValue;
        }
        if (fraction >= endFraction) {
            return endValue;
        }
        return lerp(startValue, endValue, (fraction - startFraction) / (endFraction - startFraction));
    }

    /** Linear interpolation between {@code startValue} and {@code endValue} by {@code fraction}, rounded. */
    public static int lerpInt(int startValue, float fraction, int endValue) {
        return startValue + Math.round(fraction * (endValue - startValue));
    }

    public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();

    public static final CubicBezierInterpolator EASE_IN_INTERPOLATOR =
            new CubicBezierInterpolator(1);
    public static final CubicBezierInterpolator EASE_OUT_INTERPOLATOR =
            new CubicBezierInterpolator(0);
    public static final CubicBezierInterpolator EASE_IN_OUT_INTERPOLATOR =
            new CubicBezierInterpolator(CubicBezierInterpolator.CURVE_VALUES);
    public static final DecelerateInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();
}
