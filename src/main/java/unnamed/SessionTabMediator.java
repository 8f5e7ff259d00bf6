/*
 * Fills a tab layout with one tab per item of the adapter field. Each tab is titled from the
 * session at the same position in the activity's pager adapter. Afterwards the tab layout's
 * selected position is reconciled with the pager's current page. No tabs are created while the
 * adapter field is null.
 */
package unnamed;

import android.text.TextUtils;

import androidx.viewpager2.widget.ViewPager2;

import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.ui.session.SessionContainerActivity;
import com.google.android.material.tabs.TabLayout;

public final class SessionTabMediator {

    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final ResultDispatcher activityRef;
    public androidx.recyclerview.widget.c adapter;
    public boolean attached;

    public SessionTabMediator(TabLayout tabLayout, ViewPager2 viewPager2, ResultDispatcher dispatcher) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager2;
        this.activityRef = dispatcher;
    }

    public final void populateTabs() {
        TabLayout tabLayout = this.tabLayout;
        tabLayout.i();
        androidx.recyclerview.widget.c adapter = this.adapter;
        if (adapter != null) {
            int itemCount = adapter.getItemCount();
            for (int i = 0; i < itemCount; i++) {
                TabEntry tab = tabLayout.g();
                SessionContainerActivity activity = (SessionContainerActivity) this.activityRef.target;
                SessionPagerAdapter pagerAdapter = activity.pagerAdapter;
                // A null lookup result or a null title falls back to the numbered string resource,
                // with the 1-based position as its argument, so item index 2 gets 3.
                SessionTabInfo info = (SessionTabInfo) ListUtils.getOrNull(pagerAdapter.sessions, i);
                String title;
                if (info == null || (title = info.title) == null) {
                    title = activity.getString(R.string.session_tab_title, Integer.valueOf(i + 1));
                    title.getClass();
                }
                // TextUtils.isEmpty(null) is always true, so the content description is set
                // whenever the title is non-empty.
                if (TextUtils.isEmpty(null) && !TextUtils.isEmpty(title)) {
                    tab.view.setContentDescription(title);
                }
                tab.text = title;
                TabEntryView tabView = tab.view;
                if (tabView != null) {
                    tabView.update();
                }
                tabLayout.a(tab, false);
            }
            if (itemCount > 0) {
                int tabCount = tabLayout.getTabCount() - 1;
                // The pager position is clamped to the last tab index, so current item 5 with 3
                // tabs compares as 2. tabLayout.j is only invoked when that differs from
                // getSelectedTabPosition().
                int min = Math.min(this.viewPager.getCurrentItem(), tabCount);
                if (min != tabLayout.getSelectedTabPosition()) {
                    tabLayout.j(tabLayout.f(min), true);
                }
            }
        }
    }
}
