package unnamed;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager2.widget.ViewPager2;

import com.quarazo.telnet.client.ui.session.SessionContainerActivity;

import kotlin.collections.CollectionsKt;

/**
 * Page callback of a screen, chosen by kind. Kind 2 is the web session container: the toolbar's
 * subtitle names the site of the selected tab.
 */
public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final int kind;
    public final Object target;

    public PageChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onPageSelected(int position) {
        SessionContainerActivity activity = (SessionContainerActivity) this.target;
        SessionTab tab = (SessionTab) CollectionsKt.getOrNull(activity.pagerAdapter.items, position);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setSubtitle(tab != null ? tab.title : null);
        }
    }
}
