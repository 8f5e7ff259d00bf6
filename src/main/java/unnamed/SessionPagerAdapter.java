/*
 * Supplies a ViewPager2 with one web session page per tab. items is the tab list in page order,
 * getItemCount reports its size, and createFragment copies the chosen tab's connection, scanner,
 * sound and web settings into an arguments Bundle for a new WebSessionFragment.
 * FragmentStateAdapter keeps a fragment's arguments when it saves and restores that page.
 * PageChangeListener finds the selected tab by the same position.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

/**
 * The session container's pages: one WebSessionFragment per open site tab, its arguments taken
 * from the tab.
 */
public final class SessionPagerAdapter extends FragmentStateAdapter {
    /**
     * Position indexes this list; whoever changes it must also notify the adapter, or the pager
     * keeps showing the old pages.
     */
    public final ArrayList<SessionTab> items = new ArrayList<>();
    /** Called with the new tab count after a tab is added. */
    public SessionSiteHandler onItemAdded;

    public SessionPagerAdapter(FragmentActivity activity) {
        // Pages are managed by the activity's fragment manager and follow its lifecycle.
        super(activity);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Fragment createFragment(int position) {
        // get throws for a position outside items; the pager only asks for positions below
        // getItemCount.
        SessionTab tab = items.get(position);
        Bundle args = new Bundle();
        // The key names are the contract with the fragment that reads them; a key read under
        // another name gets the Bundle default of 0, false or null.
        args.putInt("device_id", tab.deviceId);
        args.putString("url", tab.url);
        args.putString("username", tab.username);
        args.putString("password", tab.password);
        args.putString("ssl_certificate_alias", tab.sslCertificateAlias);
        args.putBoolean("scanner_enabled", tab.scannerEnabled);
        args.putBoolean("allow_http_web", tab.allowHttpWeb);
        args.putBoolean("domain_whitelist_enabled", tab.domainWhitelistEnabled);
        args.putString("domain_whitelist", tab.domainWhitelist);
        args.putBoolean("input_sound_enabled", tab.inputSoundEnabled);
        args.putBoolean("alarm_sound_enabled", tab.alarmSoundEnabled);
        args.putInt("web_text_zoom", tab.webTextZoom);
        args.putBoolean("web_clear_cache_on_connect", tab.webClearCacheOnConnect);
        args.putBoolean("web_clear_cookies_on_connect", tab.webClearCookiesOnConnect);
        args.putString("web_user_agent", tab.webUserAgent);
        args.putBoolean("web_multi_window_enabled", tab.webMultiWindowEnabled);
        args.putBoolean("web_network_prompt_enabled", tab.webNetworkPromptEnabled);
        args.putBoolean("web_use_wide_viewport", tab.webUseWideViewport);
        args.putBoolean("web_load_overview_mode", tab.webLoadOverviewMode);
        args.putString("web_scan_mode", tab.webScanMode);
        args.putString("web_scan_suffix", tab.webScanSuffix);
        args.putString("web_scan_target_mode", tab.webScanTargetMode);
        args.putString("web_scan_target_selector", tab.webScanTargetSelector);
        // A new fragment on each call; the adapter keeps the instance and its saved state per
        // item.
        WebSessionFragment fragment = new WebSessionFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
