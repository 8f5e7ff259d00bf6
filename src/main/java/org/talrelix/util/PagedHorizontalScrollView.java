/*
 * A horizontal scroll view that, when a gesture ends, reports how far the finger moved sideways
 * since it went down, while the superclass keeps its normal scrolling.
 */
package org.talrelix.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class PagedHorizontalScrollView extends HorizontalScrollView {

    /**
     * X of the latest ACTION_DOWN in view coordinates, kept until the matching up or cancel.
     */
    private float touchDownX;
    private OnSwipeReleaseListener swipeReleaseListener;

    public interface OnSwipeReleaseListener {
        void onRelease(float deltaX);
    }

    public PagedHorizontalScrollView(Context context) {
        super(context);
    }

    public PagedHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagedHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchDownX = ev.getX();
        }
        // The superclass handles the event first, so scrolling and fling are settled before the
        // listener runs.
        boolean result = super.dispatchTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            if (swipeReleaseListener != null) {
                // Positive means the finger moved right, e.g. down at 300 and up at 120 gives
                // -180; a cancel reports using its own X.
                swipeReleaseListener.onRelease(ev.getX() - touchDownX);
            }
        }
        return result;
    }

    public void setOnSwipeReleaseListener(OnSwipeReleaseListener listener) {
        this.swipeReleaseListener = listener;
    }
}
