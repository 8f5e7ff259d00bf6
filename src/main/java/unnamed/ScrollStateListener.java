/*
 * Notifies target once each time the scroll state returns to 0 after real movement.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollStateListener extends ScrollListener {
    public boolean scrolling;
    public final ScrollTarget target;

    public ScrollStateListener(ScrollTarget scrollTarget) {
        this.target = scrollTarget;
        this.scrolling = false;
    }

    @Override
    public final void onScrollStateChanged(int newState) {
        if (newState == 0 && this.scrolling) {
            this.scrolling = false;
            this.target.onScrollFinished();
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Calls that report no movement leave the flag unchanged, so a stop without movement does
        // not notify the target.
        if (dx == 0 && dy == 0) {
            return;
        }
        this.scrolling = true;
    }
}
