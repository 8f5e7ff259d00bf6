/*
 * Hosts web sessions as pages of a ViewPager2 with a tab strip, under a toolbar whose menu acts on
 * the session on screen. onCreate obtains the shared MainViewModel, inflates and checks the
 * layout, and sets up the toolbar and a SessionPagerAdapter. It then links the tabs to the pages,
 * loads the device named by the intent and observes the view model's deviceData. Menu items and up
 * navigation work on the WebSessionFragment of the current page, which getCurrentFragment finds by
 * pager tag or, failing that, by position among the manager's fragments. Up navigation goes back
 * inside that page's WebView when a safe back step exists and closes the activity otherwise.
 */
package com.quarazo.telnet.client.ui.session;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.quarazo.telnet.client.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import unnamed.BaseActivity;
import unnamed.Failure;
import unnamed.FormScreenArgs;
import unnamed.JavascriptResultCallback;
import unnamed.LogSanitizer;
import unnamed.MainViewModel;
import unnamed.PageChangeListener;
import unnamed.SessionContainerBinding;
import unnamed.SessionPagerAdapter;
import unnamed.SessionSiteHandler;
import unnamed.SessionTab;
import unnamed.WebSessionBinding;
import unnamed.WebSessionFragment;

public final class SessionContainerActivity extends BaseActivity {
    /** The device id of an intent without a "deviceId" extra. */
    public static final int UNSET_VALUE = -1;
    public SessionContainerBinding binding;
    public MainViewModel mainViewModel;
    /**
     * Set in onCreate before the pager receives it; getCurrentFragment reads it to turn a page
     * position into an item id.
     */
    public SessionPagerAdapter pagerAdapter;

    @Override
    public final boolean shouldShowUpNavigation() {
        return true;
    }

    @Override
    public final String getScreenTitle() {
        String string = getString(R.string.web_session_title);
        // getClass() serves only as a null check on the resource string.
        string.getClass();
        return string;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewModelProvider mDefaultFactory = new ViewModelProvider(this);
        KClass modelClass = Reflection.getOrCreateKotlinClass(MainViewModel.class);
        String concat = modelClass.getQualifiedName();
        // Unlike a failed view lookup, a missing qualified name only logs and returns, leaving the
        // activity with no content view, binding or view model.
        if (concat != null) {
            concat = "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(concat);
        } else {
            Log.e("SessionContainerActivity", "Local and anonymous classes can not be ViewModels");
            return;
        }
        this.mainViewModel = mDefaultFactory.get(concat, MainViewModel.class);
        // The root is cast to LinearLayout before any lookup, so a different root type fails with
        // ClassCastException instead of the missing-view message.
        View rootView = getLayoutInflater().inflate(R.layout.activity_session_container, null, false);
        LinearLayout rootLayout = (LinearLayout) rootView;
        // i follows the view being checked; for example, a layout lacking view_pager ends with i
        // set to view_pager, which the final exception names.
        int i = R.id.tab_layout;
        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout);
        if (tabLayout != null) {
            i = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) rootView.findViewById(R.id.toolbar);
            if (toolbar != null) {
                i = R.id.view_pager;
                ViewPager2 viewPager = (ViewPager2) rootView.findViewById(R.id.view_pager);
                if (viewPager != null) {
                    this.binding = new SessionContainerBinding(rootLayout, tabLayout, toolbar, viewPager);
                    setContentView(rootLayout);
                    SessionContainerBinding activityBinding2 = this.binding;
                    if (activityBinding2 != null) {
                        applyInsetsListener((LinearLayout) activityBinding2.root);
                        SessionContainerBinding activityBinding22 = this.binding;
                        if (activityBinding22 != null) {
                            setupToolbar((MaterialToolbar) activityBinding22.thirdView);
                            // The adapter is stored in the field before the pager gets it, so
                            // getCurrentFragment can use the same instance.
                            SessionPagerAdapter sessionPagerAdapter = new SessionPagerAdapter(this);
                            this.pagerAdapter = sessionPagerAdapter;
                            SessionContainerBinding activityBinding23 = this.binding;
                            if (activityBinding23 != null) {
                                ((ViewPager2) activityBinding23.fourthView).setAdapter(sessionPagerAdapter);
                                SessionContainerBinding activityBinding24 = this.binding;
                                if (activityBinding24 != null) {
                                    ((ViewPager2) activityBinding24.fourthView).registerOnPageChangeCallback(new PageChangeListener(2, this));
                                    SessionPagerAdapter sessionPagerAdapter2 = this.pagerAdapter;
                                    if (sessionPagerAdapter2 != null) {
                                        sessionPagerAdapter2.onItemAdded = new SessionSiteHandler(this, 0);
                                        SessionContainerBinding activityBinding25 = this.binding;
                                        if (activityBinding25 != null) {
                                            // The casts treat secondView as the tab strip and
                                            // fourthView as the pager, in the order they were
                                            // passed to the binding constructor.
                                            TabLayout tabLayout2 = (TabLayout) activityBinding25.secondView;
                                            ViewPager2 viewPager2 = (ViewPager2) activityBinding25.fourthView;
                                            // A tab shows its site's name. A missing session or a
                                            // null name gives the numbered title, starting at 1.
                                            TabLayoutMediator sessionTabMediator = new TabLayoutMediator(tabLayout2, viewPager2, (tab, position) -> {
                                                // getOrNull returns null past the end of items
                                                // instead of throwing. Example: position 2 with only
                                                // two sessions gets session_tab_title formatted with
                                                // 3.
                                                SessionTab info = (SessionTab) CollectionsKt.getOrNull(sessionPagerAdapter2.items, position);
                                                tab.setText(info != null && info.title != null ? info.title : getString(R.string.session_tab_title, position + 1));
                                            });
                                            if (sessionTabMediator.isAttached()) {
                                                Log.w("SessionContainerActivity", "TabLayoutMediator is already attached");
                                                return;
                                            }
                                            // attach needs the pager to have an adapter. Without
                                            // one, onCreate logs a warning and returns before
                                            // loading the device or observing deviceData.
                                            if (viewPager2.getAdapter() != null) {
                                                sessionTabMediator.attach();
                                                // Two-way sync: page changes move the selected tab,
                                                // and tab selection moves the pager.
                                                // Rebuilds the tabs whenever the adapter's data
                                                // changes, such as when sessions update the pager.
                                                // Tabs are populated first, then the strip is
                                                // scrolled to the pager's current item so the two
                                                // agree from the start.
                                                tabLayout2.setScrollPosition(viewPager2.getCurrentItem(), 0.0f, true, true);
                                                // Only positive ids load a device. The default -1
                                                // for a missing extra and 0 both skip the load, but
                                                // deviceData is still observed.
                                                int intExtra = getIntent().getIntExtra("deviceId", -1);
                                                if (intExtra > 0) {
                                                    MainViewModel mainViewModel = this.mainViewModel;
                                                    if (mainViewModel == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
                                                        throw null;
                                                    }
                                                    mainViewModel.loadDevice(intExtra);
                                                }
                                                MainViewModel mainViewModel2 = this.mainViewModel;
                                                if (mainViewModel2 != null) {
                                                    // Observed with this activity as owner, so updates
                                                    // arrive only while it is at least started and stop
                                                    // once it is destroyed.
                                                    mainViewModel2.deviceData.observe(this, new SessionSiteHandler(this, 1)::invoke);
                                                    // Registered with this activity as lifecycle owner,
                                                    // so the callback is active only while the activity
                                                    // is at least started and is removed when it is
                                                    // destroyed.
                                                    getOnBackPressedDispatcher().addCallback(this, new FormScreenArgs(2, this));
                                                    return;
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
                                                    throw null;
                                                }
                                            }
                                            Log.w("SessionContainerActivity", "TabLayoutMediator attached before ViewPager2 has an adapter");
                                            return;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
        // Reached when any required view is missing; i holds its id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        menu.getClass();
        // Returning true makes the inflated menu show.
        getMenuInflater().inflate(R.menu.web_session_menu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        item.getClass();
        // Looked up once per click. When it is null, each of the four handled items does nothing
        // but still reports the click as handled.
        WebSessionFragment currentFragment = getCurrentFragment();
        int itemId = item.getItemId();
        if (itemId != R.id.action_web_home) {
            if (itemId != R.id.action_web_reload) {
                if (itemId != R.id.action_web_stop) {
                    if (itemId != R.id.action_web_keyboard) {
                        // Only items other than home, reload, stop and keyboard go to the default
                        // handling.
                        return super.onOptionsItemSelected(item);
                    }
                    if (currentFragment != null) {
                        WebSessionBinding activityBinding = currentFragment.viewBinding;
                        // getClass() throws NullPointerException if the fragment has no view
                        // binding.
                        activityBinding.getClass();
                        ManagedWebView managedWebView = (ManagedWebView) activityBinding.webView;
                        WindowInsetsCompat applyRootInsets = ViewCompat.getRootWindowInsets(managedWebView);
                        // Type mask 8 is the soft keyboard (IME)
                        if (applyRootInsets != null && applyRootInsets.isVisible(8)) {
                            // Keyboard showing: it is hidden through the WebView's window token,
                            // and the fragment logs that the toolbar did it.
                            Object systemService = currentFragment.requireContext().getSystemService("input_method");
                            systemService.getClass();
                            ((InputMethodManager) systemService).hideSoftInputFromWindow(managedWebView.getWindowToken(), 0);
                            currentFragment.logEvent("keyboard_hidden source=toolbar");
                        } else {
                            // Keyboard not showing: the script counts an element as editable if it
                            // is contentEditable, or an INPUT or TEXTAREA that is not disabled,
                            // read-only or hidden. If the focused element fails that test, it
                            // takes the first text-like input, textarea or contenteditable element
                            // in the document and checks only that one. So a page whose first text
                            // input is disabled returns 'no_input' even when a later input is
                            // enabled. The result string goes to JavascriptResultCallback together
                            // with the fragment and the WebView.
                            managedWebView.evaluateJavascript("(function() {\n    var active = document.activeElement;\n    var editable = function(el) {\n        if (!el) return false;\n        if (el.isContentEditable) return true;\n        var tag = (el.tagName || '').toUpperCase();\n        return (tag === 'INPUT' || tag === 'TEXTAREA') && !el.disabled && !el.readOnly && el.type !== 'hidden';\n    };\n    if (!editable(active)) active = document.querySelector('input:not([type]),input[type=\"text\"],input[type=\"search\"],input[type=\"number\"],input[type=\"tel\"],input[type=\"password\"],textarea,[contenteditable=\"true\"]');\n    if (editable(active)) { active.focus(); return 'focused'; }\n    return 'no_input';\n})();", new JavascriptResultCallback(currentFragment, managedWebView));
                        }
                    }
                } else if (currentFragment != null) {
                    WebSessionBinding activityBinding2 = currentFragment.viewBinding;
                    activityBinding2.getClass();
                    // The sanitized current URL and progress are logged before loading stops, so
                    // the log records how far the page got.
                    String sanitize = LogSanitizer.sanitize(activityBinding2.webView.getUrl());
                    WebSessionBinding activityBinding3 = currentFragment.viewBinding;
                    activityBinding3.getClass();
                    int progress = activityBinding3.webView.getProgress();
                    StringBuilder sb = new StringBuilder("user_stop_loading current=");
                    sb.append(sanitize);
                    sb.append(" progress=");
                    sb.append(progress);
                    currentFragment.logEvent(sb.toString());
                    WebSessionBinding activityBinding4 = currentFragment.viewBinding;
                    activityBinding4.getClass();
                    activityBinding4.webView.stopLoading();
                    WebSessionBinding activityBinding5 = currentFragment.viewBinding;
                    activityBinding5.getClass();
                    // The progress bar is hidden right after stopLoading, before the fragment's
                    // navigation is reset.
                    activityBinding5.progressBar.setVisibility(View.GONE);
                    currentFragment.resetNavigation();
                }
            } else if (currentFragment != null) {
                // Reload is left entirely to the fragment.
                currentFragment.reloadPage();
            }
        } else if (currentFragment != null) {
            // Home logs the fragment's sanitized initialUrl and then loads that URL again.
            currentFragment.logEvent("user_home url=".concat(LogSanitizer.sanitize(currentFragment.initialUrl)));
            currentFragment.loadInitialUrl();
        }
        return true;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        WebSessionFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            WebSessionBinding activityBinding = currentFragment.viewBinding;
            activityBinding.getClass();
            if (WebSessionFragment.findSafeBackOffset((ManagedWebView) activityBinding.webView) != null) {
                currentFragment.goBackSafely("toolbar_back");
                return true;
            }
        }
        finish();
        return true;
    }

    /**
     * Maps the pager's current position to its WebSessionFragment, or returns null if none is
     * found.
     */
    public final WebSessionFragment getCurrentFragment() {
        SessionContainerBinding activityBinding2 = this.binding;
        if (activityBinding2 != null) {
            int currentItem = ((ViewPager2) activityBinding2.fourthView).getCurrentItem();
            Object itemIdResult;
            // Any Throwable from getItemId, including the error for an unset pagerAdapter, becomes
            // a Failure and so a null id, which sends the lookup to the fallback.
            try {
                SessionPagerAdapter sessionPagerAdapter = this.pagerAdapter;
                if (sessionPagerAdapter != null) {
                    itemIdResult = sessionPagerAdapter.getItemId(currentItem);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                    throw null;
                }
            } catch (Throwable th) {
                itemIdResult = new Failure(th);
            }
            Long l = (Long) (itemIdResult instanceof Failure ? null : itemIdResult);
            WebSessionFragment webSessionFragment = null;
            if (l != null) {
                // The pager tags its fragments "f" + item id
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("f" + l.longValue());
                if (fragment instanceof WebSessionFragment) {
                    webSessionFragment = (WebSessionFragment) fragment;
                }
            }
            if (webSessionFragment == null) {
                // Fallback: keeps only the WebSessionFragments, in the order the fragment manager
                // lists them, and takes the one at the current page's index. Example: current item
                // 2 with only two such fragments gives null through getOrNull.
                Iterable m = getSupportFragmentManager().getFragments();
                m.getClass();
                ArrayList arrayList = new ArrayList();
                for (Object obj : m) {
                    if (obj instanceof WebSessionFragment) {
                        arrayList.add(obj);
                    }
                }
                webSessionFragment = (WebSessionFragment) CollectionsKt.getOrNull(arrayList, currentItem);
            }
            return webSessionFragment;
        }
        // Without a binding the method throws instead of returning null.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
