/*
 * Turns finger positions near the top or bottom edge of a list into signed scroll speeds, and
 * starts a scroll task when the list can still move that way. onTouch computes a speed per axis
 * with computeAxisVelocity, which uses computeEdgeFraction and the acceleration curve. It stores
 * both speeds in scrollState and checks canScrollInDirection before it starts or posts
 * scrollRunnable. The scrolling and animationPending flags make sure only one run starts per
 * gesture, and updateScrollState closes the gesture on release.
 */
package unnamed;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;

import java.util.WeakHashMap;

public final class AutoScrollTouchListener implements View.OnTouchListener {
    public static final int DEFAULT_TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
    public boolean animationPending;
    public boolean enabled;
    public final ListViewWrapper listViewRef;
    public final float[] maxScrollEdges;
    public final float[] maxVelocities;
    public final float[] minVelocities;
    public final int tapDelay;
    public ScrollRunnable scrollRunnable;
    /**
     * Per-axis share of the view's size that counts as the edge zone (index 0 is x, index 1 is y);
     * 0.2 of a 1000 px tall view gives a 200 px zone.
     */
    public final float[] activationMargins = {0.0f, 0.0f};
    public final AccelerateInterpolator interpolator = new AccelerateInterpolator();
    public final ScrollState scrollState = new ScrollState();
    public final float[] rampRates = {0.0f, 0.0f};
    public final ListViewWrapper view;
    public boolean scrolling;
    public boolean scrollStarted;
    public final int edgeMode = 1;
    public boolean touchDown;

    public AutoScrollTouchListener(ListViewWrapper view) {
        this.scrollState.startTimeMs = Long.MIN_VALUE;
        this.scrollState.lastTimeMs = -1L;
        this.scrollState.deltaTimeMs = 0L;
        this.maxScrollEdges = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
        this.minVelocities = new float[]{0.0f, 0.0f};
        this.maxVelocities = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
        this.view = view;
        float density = Resources.getSystem().getDisplayMetrics().density;
        // At density 2.0, 1575 * 2.0 + 0.5 = 3150.5 truncates to 3150, so the top speed is 3.15;
        // the minimum below works out to 0.63 the same way.
        float maxVelocity = (int) ((1575.0f * density) + 0.5f) / 1000.0f;
        this.maxVelocities[0] = maxVelocity;
        this.maxVelocities[1] = maxVelocity;
        float minVelocity = (int) ((density * 315.0f) + 0.5f) / 1000.0f;
        this.minVelocities[0] = minVelocity;
        this.minVelocities[1] = minVelocity;
        this.maxScrollEdges[0] = Float.MAX_VALUE;
        this.maxScrollEdges[1] = Float.MAX_VALUE;
        this.activationMargins[0] = 0.2f;
        this.activationMargins[1] = 0.2f;
        this.rampRates[0] = 0.001f;
        this.rampRates[1] = 0.001f;
        this.tapDelay = DEFAULT_TAP_TIMEOUT;
        this.scrollState.rampDurationMs = 500;
        this.scrollState.maxDurationMs = 500;
        this.listViewRef = view;
    }

    /**
     * Tests max before min, so if min is greater than max the result is max.
     */
    public static float clamp(float value, float min, float max) {
        return value > max ? max : value < min ? min : value;
    }

    /**
     * Gives a signed speed for one axis: negative toward the start edge, positive toward the end
     * edge, and 0 outside both zones. Example: view 1000, position 50, zone 200, so the start
     * fraction is 1 - 50/200 = 0.75. The curve gives 0.75² = 0.5625, so the value is -0.5625. With
     * scrollSize 1000 and rate 0.001 the product is 0.5625, which rises to the 0.63 minimum, so
     * the result is -0.63.
     */
    public final float computeAxisVelocity(float viewPosition, float viewSize, float scrollSize, int axis) {
        float margin = clamp(this.activationMargins[axis] * viewSize, 0.0f, this.maxScrollEdges[axis]);
        float edge = computeEdgeFraction(viewPosition, margin);
        // End-edge fraction minus start-edge fraction, so a finger in both zones at once (very
        // small view) gets their net pull.
        float opposite = computeEdgeFraction(viewSize - viewPosition, margin) - edge;
        float direction;
        if (opposite < 0.0f) {
            direction = -this.interpolator.getInterpolation(-opposite);
            opposite = clamp(direction, -1.0f, 1.0f);
        } else if (opposite > 0.0f) {
            direction = this.interpolator.getInterpolation(opposite);
            opposite = clamp(direction, -1.0f, 1.0f);
        } else {
            return 0.0f;
        }

        if (opposite == 0.0f) {
            return 0.0f;
        }
        float rate = this.rampRates[axis];
        float minVel = this.minVelocities[axis];
        float maxVel = this.maxVelocities[axis];
        // The rate scales with the scrolled view's size, so larger lists ramp faster before the
        // min/max clamp.
        float scaledRate = rate * scrollSize;
        if (opposite > 0.0f) {
            return clamp(scaledRate * opposite, minVel, maxVel);
        }
        // The magnitude is clamped and then the sign is restored, so the minimum speed applies in
        // both directions.
        return -clamp(scaledRate * (-opposite), minVel, maxVel);
    }

    /**
     * Returns 1 at the edge and falls linearly to 0 at the inner border of the zone; for example,
     * position 100 in a 200 zone gives 0.5. A zero-width zone always gives 0.
     */
    public final float computeEdgeFraction(float position, float margin) {
        int edge = this.edgeMode;
        if (margin == 0.0f) {
            return 0.0f;
        }
        if (edge == 0 || edge == 1) {
            if (!(position < margin)) {
                return 0.0f;
            }
            if (position >= 0.0f) {
                return 1.0f - (position / margin);
            }
            // A finger past the edge, outside the view, keeps full speed only while a scroll is
            // already running under mode 1; otherwise it gives no pull.
            return (this.scrolling && edge == 1) ? 1.0f : 0.0f;
        } else if (edge == 2 && position < 0.0f) {
            return position / (-margin);
        } else {
            return 0.0f;
        }
    }

    /**
     * Once the scroll task has been started (animationPending set), release only clears scrolling.
     * Otherwise it records the elapsed time and the scroll offset at the current animation time.
     */
    public final void updateScrollState() {
        if (this.animationPending) {
            this.scrolling = false;
            return;
        }
        long currTime = AnimationUtils.currentAnimationTimeMillis();
        long start = scrollState.startTimeMs;
        // Clamped into 0..maxDurationMs (500 here), so a start in the future counts as 0 and a
        // long hold stops at 500.
        int elapsed = (int) (currTime - start);
        int maxDuration = scrollState.maxDurationMs;
        if (elapsed > maxDuration) {
            elapsed = maxDuration;
        } else if (elapsed < 0) {
            elapsed = 0;
        }
        scrollState.elapsedMs = elapsed;
        scrollState.scrollDelta = scrollState.computeScrollOffset(currTime);
        scrollState.lastTimeMs = currTime;
    }

    /**
     * Only the vertical speed decides the answer. It is true when the list still has content past
     * the visible children in that direction.
     */
    public final boolean canScrollInDirection() {
        float vy = this.scrollState.verticalVelocity;
        // Gives +1 or -1; a speed of 0 gives 0/0 = NaN, which casts to 0, so a finger outside both
        // zones returns false.
        int direction = (int) (vy / Math.abs(vy));
        Math.abs(this.scrollState.horizontalVelocity);

        if (direction == 0) {
            return false;
        }

        ListViewWrapper lv = this.listViewRef;
        int itemCount = lv.getCount();

        if (itemCount == 0) {
            return false;
        }

        int childCount = lv.getChildCount();
        int firstVisible = lv.getFirstVisiblePosition();
        if (direction > 0) {
            // Downward needs either adapter items after the last visible child or a last child
            // that is cut off below the bottom.
            if (firstVisible + childCount < itemCount || lv.getChildAt(childCount - 1).getBottom() > lv.getHeight()) {
                return true;
            }
        } else if (direction < 0) {
            // Upward needs either items above the first visible one or a first child whose top is
            // above the list.
            if (firstVisible > 0 || lv.getChildAt(0).getTop() < 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (!enabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDown = true;
                scrollStarted = false;
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release or cancel ends the gesture's timing before the event passes on.
                updateScrollState();
                return false;
            default:
                return false;
        }

        float vx = computeAxisVelocity(event.getX(), v.getWidth(), view.getWidth(), 0);
        float y = event.getY();
        float vh = v.getHeight();
        ListViewWrapper lv = view;
        float vy = computeAxisVelocity(y, vh, lv.getHeight(), 1);

        scrollState.horizontalVelocity = vx;
        scrollState.verticalVelocity = vy;
        // Once a scroll is running, later moves only update the stored speeds, which the running
        // task can read.
        if (scrolling || !canScrollInDirection()) {
            return false;
        }

        if (scrollRunnable == null) {
            scrollRunnable = new ScrollRunnable(1, this);
        }
        scrolling = true;
        animationPending = true;
        // The first start in a gesture is posted after the tap timeout so a plain tap does not
        // scroll; later starts in the same gesture run at once.
        if (scrollStarted || tapDelay <= 0) {
            scrollRunnable.run();
        } else {
            WeakHashMap viewMap = ViewCompatUtil.viewMap;
            lv.postOnAnimationDelayed(scrollRunnable, tapDelay);
        }
        scrollStarted = true;
        return false;
    }
}
