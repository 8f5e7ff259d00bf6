/*
 * Page-change callback bound to a ViewPager2, with mode choosing the behaviour. Mode 0 keeps the
 * pager's current item in step with scrolling; any other mode clears focus from the pager when a
 * page is selected.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerCallback extends PageChangeCallback {
    public final int mode;
    public final ViewPager2 pager;

    public ViewPagerCallback(ViewPager2 viewPager2, int i) {
        super();
        this.mode = i;
        this.pager = viewPager2;
    }

    @Override // unnamed.PageChangeCallback
    public final void onPageScrollStateChanged(int i) {
        switch (this.mode) {
            case 0:
                // State 0 is the idle state, after which the pager recomputes its current item.
                if (i == 0) {
                    this.pager.updateCurrentItem();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // unnamed.PageChangeCallback
    public final void onPageSelected(int i) {
        switch (this.mode) {
            case 0:
                ViewPager2 viewPager2 = this.pager;
                // The item and the accessibility notification are updated only when the selected
                // page differs from the stored one.
                if (viewPager2.mCurrentItem != i) {
                    viewPager2.mCurrentItem = i;
                    viewPager2.mAccessibilityProvider.onSetNewCurrentItem();
                    return;
                }
                return;
            default:
                ViewPager2 viewPager22 = this.pager;
                viewPager22.clearFocus();
                // Clearing focus did not work, so move it backwards inside the pager
                if (viewPager22.hasFocus()) {
                    viewPager22.mRecyclerView.requestFocus(2);
                    return;
                }
                return;
        }
    }
}
