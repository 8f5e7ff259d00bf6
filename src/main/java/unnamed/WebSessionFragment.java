/*
 * Runs one web session in a ManagedWebView. onCreate reads the per-device settings from the
 * fragment arguments, and onCreateView binds the required views. onViewCreated then configures the
 * WebView, attaches its clients and listeners, loads the start URL and, outside KEYBOARD scan
 * mode, registers a receiver for scanner intents. URLs go through an HTTP policy and a domain
 * whitelist, both on the first load and in checkNavigationAllowed. Each step is logged with the
 * device id and a short session id. onDestroyView tears everything down and sets viewBinding to
 * null.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.ui.session.ManagedWebView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import org.talrelix.util.InputFeedbackManager;
import org.talrelix.util.LogWriteUtils;
import org.talrelix.util.ScanIntentExtractor;

public final class WebSessionFragment extends Fragment {
    /**
     * Stays -1 only when there are no arguments; a bundle without device_id yields 0, because
     * getInt defaults to 0.
     */
    public int deviceId = -1;
    public String initialUrl = "";
    public String username = "";
    public String password = "";
    public String sslCertificateAlias = "";
    public boolean allowHttpWeb = false;
    public boolean domainWhitelistEnabled = false;
    public String domainWhitelist = "";
    public boolean alarmSoundEnabled = true;
    /**
     * Percentage passed to setTextZoom; onCreate clamps the argument to 80..150.
     */
    public int textZoom = 120;
    public boolean clearCacheOnConnect = false;
    public boolean clearCookiesOnConnect = false;
    public String userAgent = "";
    public boolean multiWindowEnabled = true;
    public boolean networkPromptEnabled = true;
    public boolean useWideViewport = true;
    public boolean loadOverviewMode = false;
    public WebSessionBinding viewBinding;
    /**
     * Answered once by activityResultLauncher and then set to null, so no result is delivered to
     * it twice.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public ScanIntentReceiver scanReceiver;
    /**
     * Main-looper handler; resetNavigation removes every callback and message posted to it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean scannerEnabled = true;
    public String scanMode = "KEYBOARD";
    /**
     * First 8 characters of a random UUID, added to every logEvent line to tell sessions apart.
     */
    public final String webSessionId = StringsKt.take(UUID.randomUUID().toString(), 8);
    /**
     * Captured when the fragment object is built, not when its view appears; onDestroyView
     * measures the session duration from it.
     */
    public final long startedAtRealtime = SystemClock.elapsedRealtime();
    public long elapsedMillis;
    /**
     * Incremented by resetNavigation, which also clears pendingUrl and the handler queue.
     */
    public int navigationGeneration = 0;
    public String pendingUrl = "";
    public boolean pendingHistoryFlag = false;
    public boolean pendingReloadFlag = false;
    public boolean inputSoundEnabled = true;
    public String scanSuffix = "INHERIT";
    public String scanTargetMode = "ACTIVE_OR_FIRST";
    public String scanTargetSelector = "";

    public final ActivityResultLauncher<Intent> activityResultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        // Only the single data URI is taken. A cancel or failure still answers the
                        // chooser, with no files.
                        final Uri picked = result.getResultCode() == android.app.Activity.RESULT_OK && result.getData() != null ? result.getData().getData() : null;
                        final List<Uri> uris = picked != null ? Collections.singletonList(picked) : Collections.<Uri>emptyList();
                        // The null check covers a result that arrives with no waiting callback.
                        if (filePathCallback != null) {
                            filePathCallback.onReceiveValue(uris.toArray(new Uri[0]));
                            filePathCallback = null;
                        }
                    });

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        deviceId = args != null ? args.getInt("device_id") : -1;
        initialUrl = args != null ? args.getString("url", "") : "";
        username = args != null ? args.getString("username", "") : "";
        password = args != null ? args.getString("password", "") : "";
        sslCertificateAlias = args != null ? args.getString("ssl_certificate_alias", "") : "";
        // Default-true options use args == null || ..., and default-false ones use args != null &&
        // ..., so a missing bundle gives the same values as missing keys.
        scannerEnabled = args == null || args.getBoolean("scanner_enabled", true);
        allowHttpWeb = args != null && args.getBoolean("allow_http_web", false);
        domainWhitelistEnabled = args != null && args.getBoolean("domain_whitelist_enabled", false);
        domainWhitelist = args != null ? args.getString("domain_whitelist", "") : "";
        inputSoundEnabled = args == null || args.getBoolean("input_sound_enabled", true);
        alarmSoundEnabled = args == null || args.getBoolean("alarm_sound_enabled", true);
        // Example: 200 becomes 150, 50 becomes 80, and 110 stays 110.
        textZoom = args != null
                ? RangesKt.coerceIn(
                        args.getInt("web_text_zoom", 120),
                        80,
                        150)
                : 120;
        clearCacheOnConnect = args != null && args.getBoolean("web_clear_cache_on_connect", false);
        clearCookiesOnConnect = args != null && args.getBoolean("web_clear_cookies_on_connect", false);
        userAgent = args != null ? args.getString("web_user_agent", "") : "";
        multiWindowEnabled = args == null || args.getBoolean("web_multi_window_enabled", true);
        networkPromptEnabled = args == null || args.getBoolean("web_network_prompt_enabled", true);
        useWideViewport = args == null || args.getBoolean("web_use_wide_viewport", true);
        loadOverviewMode = args != null && args.getBoolean("web_load_overview_mode", false);
        scanMode = AppDefaults.parseScanMode(args != null ? args.getString("web_scan_mode", "KEYBOARD") : "KEYBOARD");
        // A missing suffix or target mode reaches the parse helpers as null, leaving the default
        // choice to them.
        scanSuffix = AppDefaults.parseSuffix(args != null ? args.getString("web_scan_suffix") : null);
        scanTargetMode = AppDefaults.parseTargetMode(args != null ? args.getString("web_scan_target_mode") : null);
        final String selector = args != null ? args.getString("web_scan_target_selector") : null;
        // Capped at 256 characters; a missing selector becomes the empty string.
        scanTargetSelector = selector != null ? StringsKt.take(selector, 256) : "";
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_web_session, container, false);
        // missingId always holds the id currently being looked up, so the exception names the
        // first view that is absent.
        int missingId = R.id.btn_web_home;
        final Button homeButton = (Button) view.findViewById(R.id.btn_web_home);
        if (homeButton != null) {
            missingId = R.id.btn_web_retry;
            final Button retryButton = (Button) view.findViewById(R.id.btn_web_retry);
            if (retryButton != null) {
                missingId = R.id.progress_bar;
                final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
                if (progressBar != null) {
                    missingId = R.id.tv_web_error_message;
                    final TextView errorMessage = (TextView) view.findViewById(R.id.tv_web_error_message);
                    if (errorMessage != null) {
                        missingId = R.id.tv_web_error_title;
                        final TextView errorTitle = (TextView) view.findViewById(R.id.tv_web_error_title);
                        if (errorTitle != null) {
                            missingId = R.id.web_error_panel;
                            final LinearLayout errorPanel = (LinearLayout) view.findViewById(R.id.web_error_panel);
                            if (errorPanel != null) {
                                missingId = R.id.web_view;
                                final ManagedWebView webView = (ManagedWebView) view.findViewById(R.id.web_view);
                                if (webView != null) {
                                    // The layout root is cast to FrameLayout, so a root of another
                                    // type throws ClassCastException.
                                    final FrameLayout root = (FrameLayout) view;
                                    viewBinding = new WebSessionBinding(root, homeButton, retryButton, progressBar,
                                            errorMessage, errorTitle, errorPanel, webView);
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public final void resetNavigation() {
        // Removing callbacks and messages with a null token clears everything queued on
        // mainHandler, not just one task.
        navigationGeneration++;
        pendingUrl = "";
        mainHandler.removeCallbacksAndMessages(null);
    }

    public final void logEvent(final String message) {
        try {
            // The message is cut to 2000 characters by the sanitizer before the device and session
            // prefix is added.
            final String sanitized = LogSanitizer.sanitize(2000, message);
            LogWriteUtils.Companion.getInstance().write("WEB device=" + deviceId + " webSession=" + webSessionId + " " + sanitized);
        } catch (final Throwable ignored) {
        }
    }

    /**
     * Returns a summary such as WIFI|VPN,internet=true,validated=true,captive=false. It gives none
     * with no active network and unknown when capabilities are missing. If a call throws, it gives
     * unavailable: plus the exception's simple class name.
     */
    public final String describeNetwork() {
        Object caught;
        // caught holds either the summary String or a Failure wrapping the exception, and it is
        // unpacked after the try block.
        try {
            final ConnectivityManager manager = (ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            final Network network = manager.getActiveNetwork();
            if (network == null) {
                caught = "none";
            } else {
                final NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
                if (capabilities == null) {
                    caught = "unknown";
                } else {
                    // LinkedHashSet keeps the fixed order WIFI, CELLULAR, ETHERNET, VPN in the
                    // joined text.
                    final LinkedHashSet<String> transports = new LinkedHashSet<>();
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        transports.add("WIFI");
                    }
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        transports.add("CELLULAR");
                    }
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        transports.add("ETHERNET");
                    }
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                        transports.add("VPN");
                    }
                    final Collection<String> uniqueTransports = Collections.unmodifiableSet(transports);
                    // A network with none of the four transports is reported as OTHER.
                    final String transportText = String.join(
                            "|",
                            uniqueTransports.isEmpty() ? Collections.singletonList("OTHER") : uniqueTransports);
                    caught = transportText
                            + ",internet=" + capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                            + ",validated=" + capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                            + ",captive=" + capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL);
                }
            }
        } catch (final Throwable caught2) {
            caught = new Failure(caught2);
        }
        final Throwable thrown = caught instanceof Failure ? ((Failure) caught).cause : null;
        return thrown != null ? "unavailable:".concat(thrown.getClass().getSimpleName()) : (String) caught;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only whether a selector is configured is logged, not the selector text itself.
        logEvent("session_start initialUrl=" + LogSanitizer.sanitizeUrl(initialUrl)
                + " webView=" + describeWebViewPackage()
                + " network=" + describeNetwork()
                + " scanMode=" + scanMode
                + " scanTarget=" + scanTargetMode
                + " scanSuffix=" + scanSuffix
                + " selectorConfigured=" + !StringsKt.isBlank(scanTargetSelector));
        ManagedWebView webView = viewBinding.webView; // Webビュー
        final ProgressBar progressBar = viewBinding.progressBar; // ローディングバー

        // 入力受付設定
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
        // Focus is requested so hardware key input reaches the WebView without a tap first.
        webView.requestFocus(View.FOCUS_DOWN);

        final WebSettings settings = webView.getSettings(); // Webビュー設定
        // JavaScript and DOM storage are on, while file and content URI access, and HTTP content
        // inside HTTPS pages, are off.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(useWideViewport);
        // Overview mode is applied only together with the wide viewport, so it is off whenever
        // useWideViewport is false.
        settings.setLoadWithOverviewMode(useWideViewport && loadOverviewMode);
        settings.setTextZoom(textZoom);
        settings.setDefaultFontSize(16);
        settings.setMinimumFontSize(10);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        settings.setSupportMultipleWindows(multiWindowEnabled);
        // A blank userAgent keeps the default string with a fixed suffix appended; any other value
        // replaces the whole string.
        settings.setUserAgentString(StringsKt.isBlank(userAgent)
                ? settings.getUserAgentString() + " AcmeTerm/Android"
                : userAgent);

        webView.setEventListener(new IntentScanHandler(WebSessionFragment.this));
        final CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Third-party cookies are accepted for this WebView only.
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        if (clearCacheOnConnect) {
            webView.clearCache(true);
            logEvent("clear_cache_on_connect");
        }
        if (clearCookiesOnConnect) {
            // CookieManager is a process-wide singleton, so this clears cookies for every WebView
            // in the app, not just this session.
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
            logEvent("clear_cookies_on_connect");
        }
        webView.setWebViewClient(new WebSessionClient(WebSessionFragment.this, progressBar, 0));
        webView.setWebChromeClient(new BrowserChromeClient(progressBar, WebSessionFragment.this, webView));
        // JS インタフェースを登録
        webView.addJavascriptInterface(new NativeBridge(Objects.requireNonNull(requireContext())), "AndroidBridge");
        webView.setDownloadListener(new DownloadHandler(WebSessionFragment.this));
        webView.setOnTouchListener(new WebTouchListener());

        // One listener class serves both buttons; the last argument selects home (0) or retry (1).
        viewBinding.homeButton.setOnClickListener(new NavigationClickListener(WebSessionFragment.this,0));
        viewBinding.retryButton.setOnClickListener(new NavigationClickListener(WebSessionFragment.this,1));

        // The start URL is loaded only after settings, clients and the cookie options are in
        // place, so the first request already uses them.
        loadInitialUrl();
        // The receiver is registered only when scanning is enabled and the mode is not KEYBOARD;
        // with KEYBOARD mode it is only logged.
        if (scannerEnabled && !Intrinsics.areEqual(scanMode, "KEYBOARD")) {
            // A receiver left from an earlier view is unregistered first, so it is never
            // registered twice; errors there are ignored.
            if (scanReceiver != null) {
                try { requireContext().unregisterReceiver(scanReceiver); } catch (final Exception ignored) { }
            }
            scanReceiver = new ScanIntentReceiver(new IntentScanHandler(WebSessionFragment.this));
            final IntentFilter filter = new IntentFilter();
            for (final String action : ScanIntentExtractor.defaultActions()) {
                filter.addAction(action);
            }
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            // From Android 14 an export flag is required for receivers of non-system broadcasts;
            // RECEIVER_EXPORTED lets other apps deliver these intents.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                requireContext().registerReceiver(scanReceiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                requireContext().registerReceiver(scanReceiver, filter);
            }
        } else if (scannerEnabled) {
            logEvent("scan_receiver_disabled reason=keyboard_mode");
        }
    }

    /**
     * Returns package/version of the active WebView provider, or "-" for a missing version. Below
     * Android 8, where getCurrentWebViewPackage does not exist, it returns sdk-N. It returns
     * unavailable when the provider is null or the call throws.
     */
    private String describeWebViewPackage() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return "sdk-" + Build.VERSION.SDK_INT;
        }
        Object caught;
        try {
            final PackageInfo info = WebView.getCurrentWebViewPackage();
            if (info == null) {
                caught = "unavailable";
            } else {
                caught = info.packageName + "/" + (info.versionName != null ? info.versionName : "-");
            }
        } catch (final Throwable caught2) {
            caught = new Failure(caught2);
        }
        return caught instanceof Failure ? "unavailable" : (String) caught;
    }

    @Override
    public final void onDestroyView() {
        final long startedAt = startedAtRealtime;
        // elapsedRealtime ignores wall-clock changes; max(0, ...) keeps the duration non-negative,
        // and a non-positive start logs -1.
        final long elapsed = startedAt > 0L
                ? Math.max(0L, SystemClock.elapsedRealtime() - startedAt)
                : -1L;
        // Must run before viewBinding is cleared, since it reads the current URL from the WebView.
        logEvent("session_end durationMs=" + elapsed
                + " current=" + LogSanitizer.sanitizeUrl(viewBinding.webView.getUrl()));
        if (scanReceiver != null) {
            try {
                requireContext().unregisterReceiver(scanReceiver);
            } catch (Exception e) {
            }
        }
        // Teardown order: receiver gone, cookies flushed, handler tasks cancelled, then the
        // WebView destroyed. viewBinding is set to null last, so hideErrorPanel and showErrorPanel
        // return without effect.
        scanReceiver = null;
        CookieManager.getInstance().flush();
        resetNavigation();
        viewBinding.webView.destroy();
        viewBinding = null;
        super.onDestroyView();
    }

    public final boolean checkNavigationAllowed(final String url) {
        if (StringsKt.startsWith(url, "http://", false) || StringsKt.startsWith(url, "https://", false)) {
            // The HTTP test trims and ignores case, and it applies only when allowHttpWeb is
            // false.
            if (StringsKt.startsWith(StringsKt.trim((CharSequence) url).toString(), "http://", true) && !allowHttpWeb) {
                Log.w("WebSessionFragment", "HTTP navigation blocked by site policy: " + url);
                logEvent("blocked_by_http_policy url=" + LogSanitizer.sanitizeUrl(url));
                if (networkPromptEnabled) {
                    Toast.makeText(requireContext(),
                            getString(R.string.web_http_blocked_message),
                            Toast.LENGTH_SHORT).show();
                }
                return false;
            }
            // A whitelist block also plays the alarm, subject to alarmSoundEnabled, which the HTTP
            // block does not.
            if (!UrlPolicy.isAllowed(url, domainWhitelist, domainWhitelistEnabled)) {
                Log.w("WebSessionFragment", "URL blocked by whitelist: " + url);
                logEvent("blocked_by_whitelist url=" + LogSanitizer.sanitizeUrl(url));
                InputFeedbackManager.playAlarm(requireContext(), alarmSoundEnabled);
                if (networkPromptEnabled) {
                    Toast.makeText(requireContext(),
                            getString(R.string.domain_not_whitelisted_blocked),
                            Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Applies the same two checks before the first load, but a blocked URL shows the error panel
     * instead of loading. Unlike checkNavigationAllowed, the whitelist is checked for every
     * scheme.
     */
    public final void loadInitialUrl() {
        if (initialUrl != null
                && StringsKt.startsWith(StringsKt.trim((CharSequence) initialUrl).toString(), "http://", true)
                && !allowHttpWeb) {
            logEvent("blocked_initial_url_by_http_policy url=" + LogSanitizer.sanitizeUrl(initialUrl));
            showErrorPanel(getString(R.string.web_http_blocked),
                    getString(R.string.web_http_blocked_message));
            return;
        }
        if (!UrlPolicy.isAllowed(initialUrl, domainWhitelist, domainWhitelistEnabled)) {
            Log.w("WebSessionFragment", "URL blocked by whitelist: " + initialUrl);
            logEvent("blocked_initial_url_by_whitelist url=" + LogSanitizer.sanitizeUrl(initialUrl));
            InputFeedbackManager.playAlarm(requireContext(), alarmSoundEnabled);
            showErrorPanel(getString(R.string.domain_blocked), getString(R.string.domain_blocked_message));
            if (networkPromptEnabled) {
                Toast.makeText(requireContext(),
                        getString(R.string.domain_not_whitelisted_blocked),
                        Toast.LENGTH_LONG).show();
            }
            return;
        }
        final String urlForLog = LogSanitizer.sanitizeUrl(initialUrl);
        final int schemeEnd = initialUrl.indexOf("://");
        final String schemeForLog = schemeEnd == -1 ? "-" : initialUrl.substring(0, schemeEnd);
        logEvent("load_url url=" + urlForLog
                + " scheme=" + schemeForLog
                + " whitelist=" + domainWhitelistEnabled
                + " zoom=" + textZoom);
        viewBinding.webView.loadUrl(initialUrl);
    }

    public final void goBackSafely(final String source) {
        // 遷移履歴のスキャン：バックスタック上の過去項目を後方に遡り、
        // 安定したエントリ（ログイン関連/エラーではない）にジャンプ
        final Integer offset = findSafeBackOffset(viewBinding.webView);
        // A null offset means no suitable entry, so nothing is logged and the page does not move.
        if (offset != null) {
            logEvent("user_back source=" + LogSanitizer.sanitize(160, source)
                    + " current=" + LogSanitizer.sanitizeUrl(viewBinding.webView.getUrl())
                    + " historySize=" + viewBinding.webView.copyBackForwardList().getSize()
                    + " action=jump_safe_history offset=" + offset);
            viewBinding.webView.goBackOrForward(offset);
        }
    }

    public final void reloadPage() {
        logEvent("user_reload current=" + LogSanitizer.sanitizeUrl(viewBinding.webView.getUrl()));
        viewBinding.webView.reload();
    }

    // ログイン/リダイレクト/エラー系の履歴エントリかどうか
    private static boolean isUnsafeBackEntry(final String url) {
        // Matching runs on the lowercased URL, so the markers are found in any letter case.
        final String lower = url.toLowerCase(Locale.US);
        return StringsKt.startsWith(lower, "chrome-error://", false)
                || StringsKt.contains(lower, "/adfs/", false)
                || StringsKt.contains(lower, "oauth2/authorize", false)
                || StringsKt.contains(lower, "postredirecturi", false)
                || StringsKt.contains(lower, "logoutrf", false)
                || StringsKt.contains(lower, "/security/error", false);
    }

    /**
     * Copies the history, replacing null items and URLs with empty strings. It walks backward from
     * the entry before the current one, skipping blanks, copies of the current URL and login,
     * redirect or error pages. The first other entry's negative distance is returned for
     * goBackOrForward.
     */
    public static Integer findSafeBackOffset(final WebView webView) {
        final WebBackForwardList list = webView.copyBackForwardList();
        final int idx = list.getCurrentIndex();
        final List<String> urls = new ArrayList<>(list.getSize());
        for (int i : RangesKt.until(0, list.getSize())) {

            final WebHistoryItem item = list.getItemAtIndex(i);
            final String url = item == null ? null : item.getUrl();
            urls.add(url != null ? url : "");
        }
        final String webUrl = webView.getUrl();
        final String current = webUrl != null ? webUrl : "";
        // Null when already at the first entry or when the current index is outside the list.
        if (idx <= 0 || idx >= urls.size()) return null;
        for (int i = idx - 1; -1 < i; i--) {
            final String url = urls.get(i);
            if (StringsKt.isBlank(url) || url.equals(current)) continue;
            // Example: current index 4, entry 3 is an oauth2/authorize page and entry 2 a normal
            // page, so 2 - 4 = -2 is returned.
            if (!isUnsafeBackEntry(url)) return i - idx;
        }
        return null;
    }

    public final void hideErrorPanel() {
        // After onDestroyView viewBinding is null, so this returns without effect.
        if (viewBinding == null) return;
        viewBinding.webErrorPanel.setVisibility(View.GONE);
    }

    public final void showErrorPanel(String title, String message) {
        // Like hideErrorPanel, this does nothing once the view is destroyed, so late calls are
        // harmless.
        if (viewBinding == null) return;
        viewBinding.tvWebErrorTitle.setText(title);
        viewBinding.tvWebErrorMessage.setText(message);
        viewBinding.webErrorPanel.setVisibility(View.VISIBLE);
    }
}
