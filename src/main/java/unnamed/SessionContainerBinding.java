package unnamed;

import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of activity_session_container, named as SessionContainerActivity reads them: root, then
 * secondView (tab_layout), thirdView (toolbar) and fourthView (view_pager); SessionSiteHandler
 * reads the strip and the pager as tabLayout and viewPager.
 */
public final class SessionContainerBinding {
    public final LinearLayout root;
    public final TabLayout secondView;
    public final MaterialToolbar thirdView;
    public final ViewPager2 fourthView;

    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public SessionContainerBinding(LinearLayout root, TabLayout tabLayout, MaterialToolbar toolbar, ViewPager2 viewPager) {
        this.root = root;
        this.secondView = tabLayout;
        this.thirdView = toolbar;
        this.fourthView = viewPager;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
