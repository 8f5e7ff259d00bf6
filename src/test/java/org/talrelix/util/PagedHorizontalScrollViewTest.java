/*
 * Feeds raw MotionEvents to a PagedHorizontalScrollView and checks that its swipe-release listener
 * receives, on up and on cancel, the horizontal distance from the matching down event.
 */
package org.talrelix.util;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PagedHorizontalScrollViewTest {

    @Test
    public void releaseReportsTheDragDistanceOnUpAndCancel() {
        PagedHorizontalScrollView view = new PagedHorizontalScrollView(RuntimeEnvironment.getApplication());
        float[] reported = new float[2];
        int[] count = {0};
        // Each report goes to the next array slot, and count records how many arrived.
        view.setOnSwipeReleaseListener(deltaX -> reported[count[0]++] = deltaX);

        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200f, 10f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, 150f, 10f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 80f, 10f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_DOWN, 10f, 10f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_CANCEL, 60f, 10f, 0));

        assertEquals(2, count[0]);
        // First gesture: 80 - 200 = -120, with the move at 150 not changing the result. Second
        // gesture: the cancel at 60 minus the down at 10 gives 50.
        assertEquals(-120f, reported[0], 0.001f);
        assertEquals(50f, reported[1], 0.001f);
    }
}
