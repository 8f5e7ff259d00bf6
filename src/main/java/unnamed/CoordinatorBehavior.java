/*
 * Base set of per-child callbacks for a CoordinatorLayout in which every hook is a default. Each
 * boolean query and layout, measure, touch or nested-scroll decision returns false, the void hooks
 * do nothing, and state saving returns an empty marker. Subclasses override only the callbacks
 * they need. The one default with an effect is onNestedScroll, which writes into the caller's
 * array.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CoordinatorBehavior {
    public void onAttachedToLayoutParams(CoordinatorLayoutParams layoutParams) {}

    public void onDetachedFromLayoutParams() {}

    public boolean getChildRectOnScreen(Rect rect, View v) {
        return false;
    }

    public boolean isDependent(View view, View view2) {
        return false;
    }

    public boolean isScrollable(View view) {
        return false;
    }

    public boolean layoutDependsOn(CoordinatorLayout coordinatorLayout, View view, View view2) {
        return false;
    }

    public void onDetachedFromWindow(CoordinatorLayout coordinatorLayout, View view) {}

    public boolean onInterceptTouchEvent(CoordinatorLayout coordinatorLayout, View view, MotionEvent motionEvent) {
        return false;
    }

    public boolean onLayoutChild(CoordinatorLayout coordinatorLayout, View view, int i) {
        return false;
    }

    public boolean onMeasureChild(CoordinatorLayout coordinatorLayout, View view, int i, int i2, int i3) {
        return false;
    }

    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View view, View view2, int i, int i2, int[] iArr, int i3) {}

    /**
     * The default adds i2 and i3 into slots 0 and 1 of iArr, so iArr needs at least two elements,
     * and values add to what the caller already stored rather than replacing it. For example, iArr
     * {5, 0} with i2 = 3 and i3 = -2 becomes {8, -2}.
     */
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View view, int i, int i2, int i3, int[] iArr) {
        iArr[0] = iArr[0] + i2;
        iArr[1] = iArr[1] + i3;
    }

    public boolean onRequestChildRectangleOnScreen(CoordinatorLayout coordinatorLayout, View view, Rect rect, boolean z) {
        return false;
    }

    public void onRestoreInstanceState(View view, Parcelable parcelable) {}

    public Parcelable onSaveInstanceState(View view) {
        // The default saved state is the platform's shared EMPTY_STATE marker, never null.
        return View.BaseSavedState.EMPTY_STATE;
    }

    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View view, View view2, int i, int i2) {
        return false;
    }

    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View view, View view2, int i) {}

    public boolean onTouchEvent(CoordinatorLayout coordinatorLayout, View view, MotionEvent motionEvent) {
        return false;
    }
}
