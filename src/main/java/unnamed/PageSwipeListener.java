package unnamed;

import com.quarazo.telnet.client.ui.terminal.FormScreenActivity;

import org.talrelix.util.PagedHorizontalScrollView;

/**
 * Snaps the two-page key grid of the form view (KeyboardGridLayouter) to a page when a swipe ends:
 * a swipe to the left shows page 2, to the right page 1, a tap keeps the nearer page.
 */
public final class PageSwipeListener implements PagedHorizontalScrollView.OnSwipeReleaseListener {
    public final int pageWidth;
    public final int kind;
    public final FormScreenActivity activity;

    public PageSwipeListener(int pageWidth, int kind, FormScreenActivity activity) {
        this.pageWidth = pageWidth;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onRelease(float deltaX) {
        PagedHorizontalScrollView scroller = activity.y;
        if (scroller == null) {
            return;
        }
        int target = deltaX < 0 ? pageWidth : deltaX > 0 ? 0 : scroller.getScrollX() >= pageWidth / 2 ? pageWidth : 0;
        scroller.smoothScrollTo(target, 0);
    }
}
