/*
 * Robolectric tests of web sessions. The first test follows a tap on a stored web device from the
 * home list into SessionContainerActivity. The other tests build the activity directly and feed
 * sites to it with openTab, which sets the view model's deviceData, idles the looper and returns
 * the current tab. Checks read what a tab asked of its WebView through ShadowWebView, such as the
 * last loaded URL, the reload count and the evaluated script, and read the error panel through
 * errorTitle. WebViewClient callbacks are invoked by hand. Timed behaviour such as the 30-second
 * load timeout is driven with idle, which advances the main looper's clock. The io executor does
 * the one database insert off the main thread and is shut down after the reset.
 */
package com.quarazo.telnet.client.ui.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.util.DBUtil;

import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.components.db.DevicesDataBase;
import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;
import com.quarazo.telnet.client.ui.home.HomeTestSupport;
import com.quarazo.telnet.client.ui.home.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowWebView;

import unnamed.DatabaseFactory;
import unnamed.HostDeviceDaoImpl;
import unnamed.WebSessionFragment;

/**
 * Web sessions: the tap on a web device starts SessionContainerActivity with the device's int id;
 * the activity reads the device and opens a WebSessionFragment tab. Robolectric's WebView loads
 * nothing, so the checks are on what the session asks of it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebSessionTest {
    /**
     * One thread per test instance, used for the Room insert that must not run on the main thread.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    @After
    public void tearDown() {
        HomeTestSupport.reset();
        // shutdownNow stops the executor's thread so it does not outlive the test.
        io.shutdownNow();
    }

    /**
     * Builds an unsaved web site with a caller-chosen id. Tabs are told apart by this id, so
     * reusing an id in openTab selects the existing tab.
     */
    private static HostDeviceEntity site(int id, String address, int port) {
        HostDeviceEntity site = new HostDeviceEntity();
        site.setId(id);
        site.setName("Site " + id);
        site.setAddress(address);
        site.setPort(port);
        site.setProtocolType("web");
        return site;
    }

    private static void idle(long ms) {
        // Advances the main looper's clock by ms and runs every task due in that span, including
        // delayed ones such as timeouts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper until the condition holds (the database works off the main thread). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of a 10 ms sleep and a 10 ms looper advance, so the wait is about 5 s
        // of real time and 5 s of looper time. Sleeping gives the database thread time to finish,
        // and idling delivers its result on the main thread.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Hands the site to the activity's device observer, as loadDevice does, and returns its tab. */
    private static WebSessionFragment openTab(SessionContainerActivity activity, HostDeviceEntity site) {
        // LiveData.setValue must run on the main thread, which is the test's thread under
        // Robolectric. idle(50) then lets the observer create or select the tab.
        activity.mainViewModel.deviceData.setValue(site);
        idle(50);
        // For a site that already has a tab, this is the reselected existing tab, not a new one.
        return activity.getCurrentFragment();
    }

    private static ShadowWebView web(WebSessionFragment fragment) {
        return shadowOf(fragment.viewBinding.webView);
    }

    private static String errorTitle(WebSessionFragment fragment) {
        // Returns null while the panel is hidden, so assertNull means no error is shown.
        return fragment.viewBinding.webErrorPanel.getVisibility() == View.VISIBLE
                ? fragment.viewBinding.tvWebErrorTitle.getText().toString() : null;
    }

    @Test
    public void tapOnWebDeviceOn8443OpensOneHttpsTabThatReloadsAndStops() throws Exception {
        DevicesDataBase db = DatabaseFactory.getDatabase(RuntimeEnvironment.getApplication());
        HostDeviceDaoImpl hosts = (HostDeviceDaoImpl) db.hostDeviceDaoDao();
        HostDeviceEntity stored = site(0, "portal.example", 8443);
        // The site is inserted through the DAO's insert adapter inside a blocking Room
        // transaction, and get() waits until it has been stored.
        io.submit(() -> DBUtil.performBlocking(db, false, true, c -> hosts.insertAdapter.insertAndReturnId(c, stored))).get();

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the home list holds the stored site before it is laid out and tapped.
        waitFor(() -> home.adapter.getData().size() == 1);
        RecyclerView list = home.binding.rcvData;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Clicking the first row should start SessionContainerActivity for the web device.
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SessionContainerActivity.class.getName(), intent.getComponent().getClassName());

        SessionContainerActivity activity = Robolectric.buildActivity(SessionContainerActivity.class, intent).setup().get();
        // The activity loads the device off the main thread, so the tab appears only after some
        // looper turns.
        waitFor(() -> activity.getCurrentFragment() != null);
        WebSessionFragment fragment = activity.getCurrentFragment();
        assertEquals(1, activity.pagerAdapter.items.size());
        // With a single tab, secondView stays hidden; the next test sees it shown with several
        // tabs.
        assertEquals(View.GONE, activity.binding.secondView.getVisibility());
        assertEquals("https://portal.example:8443", web(fragment).getLastLoadedUrl());

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_web_reload));
        // The reload menu item reaches the tab's WebView exactly once.
        assertEquals(1, web(fragment).getReloadInvocations());

        // Stop hides the progress and drops the pending load timeout.
        web(fragment).getWebViewClient().onPageStarted(fragment.viewBinding.webView, "https://portal.example:8443/slow", null);
        // onPageStarted shows the progress bar and, as the last test shows, arms the 30-second
        // timeout.
        assertEquals(View.VISIBLE, fragment.viewBinding.progressBar.getVisibility());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_web_stop));
        assertEquals(View.GONE, fragment.viewBinding.progressBar.getVisibility());
        // 31 s is past the 30 s timeout, so a hidden panel here means stop dropped the pending
        // timeout.
        idle(31_000);
        assertNull(errorTitle(fragment));
    }

    @Test
    public void addressGetsSchemeByPortAndThePortInserted() {
        // Built without extras, so no device is loaded and every tab comes from openTab.
        SessionContainerActivity activity = Robolectric.buildActivity(SessionContainerActivity.class).setup().get();
        // Worked cases for the expected URLs: port 80 gives http without a port, 8080 gives http
        // with :8080, and 443 gives https without a port. A full https address without a port gets
        // :8443 inserted before its path. An address with its own scheme and port only loses its
        // surrounding spaces.
        openTab(activity, site(1, "plain.example", 80));
        openTab(activity, site(2, "plain.example", 8080));
        openTab(activity, site(3, "secure.example", 443));
        openTab(activity, site(4, "https://app.example/login?next=1", 8443));
        openTab(activity, site(5, " http://named.example:9000/a ", 8443));
        // A device that already has a tab gets it selected, not a second one.
        openTab(activity, site(2, "other.example", 8080));

        // Five URLs for six openTab calls, because the second use of id 2 adds no tab.
        String[] expected = {"http://plain.example", "http://plain.example:8080", "https://secure.example",
                "https://app.example:8443/login?next=1", "http://named.example:9000/a"};
        assertEquals(expected.length, activity.pagerAdapter.items.size());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], activity.pagerAdapter.items.get(i).url);
        }
        // The tab for id 2 sits at index 1 and is the one selected after the repeated open.
        assertEquals(1, activity.binding.fourthView.getCurrentItem());
        // With more than one tab, secondView is shown.
        assertEquals(View.VISIBLE, activity.binding.secondView.getVisibility());
    }

    @Test
    public void httpAndWhitelistPoliciesAndTheLoadTimeout() {
        SessionContainerActivity activity = Robolectric.buildActivity(SessionContainerActivity.class).setup().get();
        WebSessionFragment httpBlocked = openTab(activity, site(1, "plain.example", 80));
        // Plain http is refused by default: the panel shows and nothing is loaded.
        assertEquals(activity.getString(R.string.web_http_blocked), errorTitle(httpBlocked));
        assertNull(web(httpBlocked).getLastLoadedUrl());

        HostDeviceEntity httpAllowed = site(2, "plain.example", 80);
        // With the allow-http flag set to 1, the same address loads.
        httpAllowed.setAllowHttpWeb(1);
        assertEquals("http://plain.example", web(openTab(activity, httpAllowed)).getLastLoadedUrl());

        HostDeviceEntity outside = site(3, "other.example", 443);
        // With the whitelist on and only allowed.example listed, other.example is refused before
        // any load.
        outside.setDomainWhitelistEnabled(1);
        outside.setDomainWhitelist("allowed.example");
        WebSessionFragment refused = openTab(activity, outside);
        assertEquals(activity.getString(R.string.domain_blocked), errorTitle(refused));
        assertNull(web(refused).getLastLoadedUrl());

        HostDeviceEntity inside = site(4, "www.allowed.example", 443);
        inside.setDomainWhitelistEnabled(1);
        inside.setDomainWhitelist("allowed.example");
        WebSessionFragment allowed = openTab(activity, inside);
        assertEquals("https://www.allowed.example", web(allowed).getLastLoadedUrl());
        WebViewClient client = web(allowed).getWebViewClient();
        // A true return means the WebView does not load the URL itself, so a host outside the list
        // is kept out, while a listed host loads in place.
        assertTrue(client.shouldOverrideUrlLoading(allowed.viewBinding.webView, "https://elsewhere.example/"));
        assertFalse(client.shouldOverrideUrlLoading(allowed.viewBinding.webView, "https://allowed.example/next"));

        // A page that has not finished 30 s after it started is stopped and reported.
        client.onPageStarted(allowed.viewBinding.webView, "https://allowed.example/next", null);
        // At 29 s after the start no error shows; the extra 1.5 s brings the time to 30.5 s, past
        // the limit.
        idle(29_000);
        assertNull(errorTitle(allowed));
        idle(1_500);
        assertEquals(activity.getString(R.string.web_load_timeout), errorTitle(allowed));
    }

    /**
     * The error callbacks below vary only the URL and whether the request is for the main frame;
     * the other methods return fixed values.
     */
    private static WebResourceRequest request(String url, boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }

    @Test
    public void httpAuthUsesStoredCredentialsAndAPageErrorShowsThePanelWhoseRetryReloads() {
        SessionContainerActivity activity = Robolectric.buildActivity(SessionContainerActivity.class).setup().get();
        List<String> answers = new ArrayList<>();
        // Records each answer instead of answering a real request, so their order can be checked.
        HttpAuthHandler handler = new HttpAuthHandler() {
            @Override
            public void proceed(String username, String password) {
                answers.add(username + ":" + password);
            }

            @Override
            public void cancel() {
                answers.add("cancel");
            }
        };
        // This site has no stored username, so its auth request is cancelled.
        WebSessionFragment anonymous = openTab(activity, site(1, "open.example", 443));
        web(anonymous).getWebViewClient().onReceivedHttpAuthRequest(anonymous.viewBinding.webView, handler, "open.example", "ERP");
        HostDeviceEntity guarded = site(2, "erp.example", 443);
        guarded.setUsername("clerk");
        guarded.setPassword("secret");
        WebSessionFragment fragment = openTab(activity, guarded);
        WebViewClient client = web(fragment).getWebViewClient();
        // The realm host matches the site's host, so the stored username and password are sent.
        client.onReceivedHttpAuthRequest(fragment.viewBinding.webView, handler, "erp.example", "ERP");
        // Another host that the page loads from gets none of the site's credentials.
        client.onReceivedHttpAuthRequest(fragment.viewBinding.webView, handler, "cdn.example", "CDN");
        // In order: the anonymous site cancels, the guarded site answers with its credentials, and
        // the other host cancels.
        assertEquals(List.of("cancel", "clerk:secret", "cancel"), answers);

        // A failed image leaves the page alone; the page's own 503 shows the panel.
        client.onReceivedHttpError(fragment.viewBinding.webView, request("https://erp.example/logo.png", false),
                new WebResourceResponse("text/html", "utf-8", 404, "Not Found", null, null));
        // The 404 belongs to a request that is not for the main frame, so no panel is shown.
        assertNull(errorTitle(fragment));
        client.onReceivedHttpError(fragment.viewBinding.webView, request("https://erp.example", true),
                new WebResourceResponse("text/html", "utf-8", 503, "Service Unavailable", null, null));
        // A main-frame error titles the panel "HTTP " plus the status code and shows the reason
        // phrase as the message.
        assertEquals("HTTP 503", errorTitle(fragment));
        assertEquals("Service Unavailable", fragment.viewBinding.tvWebErrorMessage.getText().toString());

        fragment.viewBinding.retryButton.performClick();
        // Retry hides the panel and asks the WebView for one reload.
        assertNull(errorTitle(fragment));
        assertEquals(1, web(fragment).getReloadInvocations());
    }

    @Test
    public void backSkipsLoginPagesAndFinishesWithoutASafePage() {
        SessionContainerActivity activity = Robolectric.buildActivity(SessionContainerActivity.class).setup().get();
        WebSessionFragment fragment = openTab(activity, site(1, "portal.example", 443));
        // History is home, then the sign-in page, then orders, with orders as the current entry.
        web(fragment).pushEntryToHistory("https://portal.example/home");
        web(fragment).pushEntryToHistory("https://login.example/adfs/ls/?wa=signin");
        web(fragment).pushEntryToHistory("https://portal.example/orders");

        // Going up from orders passes over the sign-in entry and lands on home.
        activity.onSupportNavigateUp();
        assertEquals("https://portal.example/home", fragment.viewBinding.webView.getUrl());
        assertFalse(activity.isFinishing());
        activity.onSupportNavigateUp();
        // From home, the only entry behind it is the first one, and no earlier page to return to
        // remains, so the activity finishes.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void scanBroadcastHandsThePageTheTextAndTheSiteSuffix() {
        SessionContainerActivity activity = Robolectric.buildActivity(SessionContainerActivity.class).setup().get();
        HostDeviceEntity scanning = site(1, "wms.example", 443);
        // Scan mode "INTENT" takes scans from broadcasts; the suffix "TAB" decides which key event
        // follows the text.
        scanning.setWebScanMode("INTENT");
        scanning.setWebScanSuffix("TAB");
        WebSessionFragment fragment = openTab(activity, scanning);

        // The DataWedge result action carries the scanned text in its data_string extra. The
        // trailing CR LF does not reach the script's data value.
        activity.sendBroadcast(new Intent("com.symbol.datawedge.api.RESULT_ACTION")
                .putExtra("com.symbol.datawedge.data_string", "PALLET-0042\r\n"));
        idle(50);
        // The script is only checked as text, since Robolectric's WebView runs no JavaScript.
        String script = web(fragment).getLastEvaluatedJavascript();
        assertNotNull(script);
        assertTrue(script, script.contains("var data = \"PALLET-0042\";"));
        assertTrue(script, script.contains("var suffix = \"TAB\";"));
        // The Tab key event carries the web key code 9.
        assertTrue(script, script.contains("suffix === 'TAB' ? 9 : 13"));
    }
}
