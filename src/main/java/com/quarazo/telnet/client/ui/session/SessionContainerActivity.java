package com.quarazo.telnet.client.ui.session;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewpager2.widget.ViewPager2;

import com.quarazo.telnet.client.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.WeakHashMap;

import unnamed.ActivityBinding2;
import unnamed.AnimatorListenerBase;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.CollectionUtils;
import unnamed.Failure;
import unnamed.FormScreenArgs;
import unnamed.Fragment;
import unnamed.HostStatusHelper;
import unnamed.JavascriptResultCallback;
import unnamed.KClass;
import unnamed.Logger;
import unnamed.LogSanitizer;
import unnamed.MainBinding;
import unnamed.MainViewModel;
import unnamed.ObserverAdapter;
import unnamed.PageChangeListener;
import unnamed.Reflection;
import unnamed.ResultDispatcher;
import unnamed.SessionPagerAdapter;
import unnamed.SessionSiteHandler;
import unnamed.SessionTabMediator;
import unnamed.TabPageChangeCallback;
import unnamed.TabSelectedCallback;
import unnamed.MediatorDataObserver;
import unnamed.ViewRegistry;
import unnamed.WebSessionFragment;
import unnamed.WindowInsetsCompat;
import unnamed.WindowInsetsUtils;

/**
 * Hosts web session fragments in a ViewPager2 with matching tabs. Toolbar actions and up
 * navigation act on the fragment of the current page.
 */
public final class SessionContainerActivity extends BaseActivity {
    public ActivityBinding2 binding;
    public MainViewModel mainViewModel;
    public SessionPagerAdapter pagerAdapter;

    @Override
    public final boolean shouldShowUpNavigation() {
        return true;
    }

    @Override
    public final String getScreenTitle() {
        String string = getString(R.string.web_session_title);
        string.getClass();
        return string;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared MainViewModel comes from this activity's ViewModelStore under the default key
        // built below.
        ActivityBinding2 mDefaultFactory = new ActivityBinding2(getViewModelStore(), HostStatusHelper.getFactory(this), HostStatusHelper.getCreationExtras(this));
        KClass modelClass = Reflection.getOrCreateKotlinClass(MainViewModel.class);
        String concat = modelClass.getQualifiedName();
        // The qualified name is null only for local or anonymous classes. onCreate then returns
        // with no content view.
        if (concat != null) {
            concat = "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(concat);
        } else {
            Logger.fatal("Local and anonymous classes can not be ViewModels");
            return;
        }
        this.mainViewModel = (MainViewModel) mDefaultFactory.get(modelClass, concat);
        View rootView = getLayoutInflater().inflate(R.layout.activity_session_container, null, false);
        LinearLayout rootLayout = (LinearLayout) rootView;
        // i always holds the id being looked up, so the error at the end names the first missing
        // view.
        int i = R.id.tab_layout;
        TabLayout tabLayout = (TabLayout) AnimatorListenerBase.findChildViewById(rootView, R.id.tab_layout);
        if (tabLayout != null) {
            i = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) AnimatorListenerBase.findChildViewById(rootView, R.id.toolbar);
            if (toolbar != null) {
                i = R.id.view_pager;
                ViewPager2 viewPager = (ViewPager2) AnimatorListenerBase.findChildViewById(rootView, R.id.view_pager);
                if (viewPager != null) {
                    // secondView is the tab strip, thirdView the toolbar, and fourthView the
                    // pager.
                    this.binding = new ActivityBinding2(rootLayout, tabLayout, toolbar, viewPager);
                    setContentView(rootLayout);
                    ActivityBinding2 activityBinding2 = this.binding;
                    if (activityBinding2 != null) {
                        applyInsetsListener((LinearLayout) activityBinding2.root);
                        ActivityBinding2 activityBinding22 = this.binding;
                        if (activityBinding22 != null) {
                            setupToolbar((MaterialToolbar) activityBinding22.thirdView);
                            // The adapter must be on the pager before the tab mediator attaches.
                            // The attach step reads it back with getAdapter() and stops if it is
                            // null.
                            SessionPagerAdapter sessionPagerAdapter = new SessionPagerAdapter(this);
                            this.pagerAdapter = sessionPagerAdapter;
                            ActivityBinding2 activityBinding23 = this.binding;
                            if (activityBinding23 != null) {
                                ((ViewPager2) activityBinding23.fourthView).setAdapter(sessionPagerAdapter);
                                ActivityBinding2 activityBinding24 = this.binding;
                                if (activityBinding24 != null) {
                                    ((ViewPager2) activityBinding24.fourthView).registerOnPageChangeCallback(new PageChangeListener(2, this));
                                    SessionPagerAdapter sessionPagerAdapter2 = this.pagerAdapter;
                                    if (sessionPagerAdapter2 != null) {
                                        // The site handler is set before the tabs are first
                                        // populated.
                                        sessionPagerAdapter2.siteHandler = new SessionSiteHandler(this, 0);
                                        ActivityBinding2 activityBinding25 = this.binding;
                                        if (activityBinding25 != null) {
                                            TabLayout tabLayout2 = (TabLayout) activityBinding25.secondView;
                                            ViewPager2 viewPager2 = (ViewPager2) activityBinding25.fourthView;
                                            SessionTabMediator sessionTabMediator = new SessionTabMediator(tabLayout2, viewPager2, new ResultDispatcher(8, this));
                                            // If this is already attached, onCreate returns early.
                                            // The device load, the sessions observer and the back
                                            // callback are then never registered.
                                            if (sessionTabMediator.attached) {
                                                Logger.warn("TabLayoutMediator is already attached");
                                                return;
                                            }
                                            sessionTabMediator.adapter = viewPager2.getAdapter();
                                            if (sessionTabMediator.adapter != null) {
                                                sessionTabMediator.attached = true;
                                                // Two-way sync: page changes move the selected tab,
                                                // and tab selection moves the pager.
                                                TabPageChangeCallback tabPageChangeCallback = new TabPageChangeCallback(tabLayout2);
                                                viewPager2.registerOnPageChangeCallback(tabPageChangeCallback);
                                                TabSelectedCallback tabSelectedCallback = new TabSelectedCallback(viewPager2, 1);
                                                tabLayout2.addOnTabSelectedListener(tabSelectedCallback);
                                                // Rebuilds the tabs whenever the adapter's data
                                                // changes, such as when sessions update the pager.
                                                MediatorDataObserver mediatorDataObserver = new MediatorDataObserver(2, sessionTabMediator);
                                                sessionTabMediator.adapter.registerAdapterDataObserver(mediatorDataObserver);
                                                sessionTabMediator.populateTabs();
                                                // Tabs are populated first, then the strip is
                                                // scrolled to the pager's current item so the two
                                                // agree from the start.
                                                tabLayout2.setScrollPosition(viewPager2.getCurrentItem(), 0.0f, true, true, true);
                                                // Only positive ids are loaded. A missing extra
                                                // gives -1, so no device load happens.
                                                int intExtra = getIntent().getIntExtra("deviceId", -1);
                                                if (intExtra > 0) {
                                                    MainViewModel mainViewModel = this.mainViewModel;
                                                    if (mainViewModel == null) {
                                                        AppUtils.throwUninitialized("mainViewModel");
                                                        throw null;
                                                    }
                                                    mainViewModel.loadDevice(intExtra);
                                                }
                                                MainViewModel mainViewModel2 = this.mainViewModel;
                                                if (mainViewModel2 != null) {
                                                    // The sessions observer is registered after the
                                                    // mediator, so adapter changes it causes are already
                                                    // reflected in the tabs.
                                                    mainViewModel2.sessions.observe(this, new ObserverAdapter(new SessionSiteHandler(this, 1), 8));
                                                    // The back callback is bound to this activity's
                                                    // lifecycle.
                                                    getOnBackPressedDispatcher().addCallback(new FormScreenArgs(2, this), this);
                                                    return;
                                                } else {
                                                    AppUtils.throwUninitialized("mainViewModel");
                                                    throw null;
                                                }
                                            }
                                            // With no adapter, tabs, device load, sessions and
                                            // back handling are all skipped.
                                            Logger.warn("TabLayoutMediator attached before ViewPager2 has an adapter");
                                            return;
                                        }
                                        AppUtils.throwUninitialized("binding");
                                        throw null;
                                    }
                                    AppUtils.throwUninitialized("pagerAdapter");
                                    throw null;
                                }
                                AppUtils.throwUninitialized("binding");
                                throw null;
                            }
                            AppUtils.throwUninitialized("binding");
                            throw null;
                        }
                        AppUtils.throwUninitialized("binding");
                        throw null;
                    }
                    AppUtils.throwUninitialized("binding");
                    throw null;
                }
            }
        }
        Logger.error("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        menu.getClass();
        // Home, reload, stop and keyboard are handled below. Any other item goes to the
        // superclass.
        getMenuInflater().inflate(R.menu.web_session_menu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        item.getClass();
        // Resolved once per selection. A handled item with no current fragment does nothing but
        // still returns true.
        WebSessionFragment currentFragment = getCurrentFragment();
        int itemId = item.getItemId();
        if (itemId != R.id.action_web_home) {
            if (itemId != R.id.action_web_reload) {
                if (itemId != R.id.action_web_stop) {
                    if (itemId != R.id.action_web_keyboard) {
                        return super.onOptionsItemSelected(item);
                    }
                    if (currentFragment != null) {
                        MainBinding activityBinding = currentFragment.viewBinding;
                        activityBinding.getClass();
                        ManagedWebView managedWebView = (ManagedWebView) activityBinding.webView;
                        WeakHashMap viewMap = ViewRegistry.viewMap;
                        // Toggles the keyboard. It hides the keyboard when visible, and otherwise
                        // focuses an editable element through script.
                        WindowInsetsCompat applyRootInsets = WindowInsetsUtils.applyRootInsets(managedWebView);
                        // Type mask 8 is the soft keyboard (IME)
                        if (applyRootInsets != null && applyRootInsets.impl.isVisible(8)) {
                            Object systemService = currentFragment.requireContext().getSystemService("input_method");
                            systemService.getClass();
                            ((InputMethodManager) systemService).hideSoftInputFromWindow(managedWebView.getWindowToken(), 0);
                            currentFragment.logEvent("keyboard_hidden source=toolbar");
                        } else {
                            // The script prefers the focused element and falls back to the first
                            // text-like input, textarea or contenteditable element. Disabled,
                            // read-only and hidden inputs do not count. It yields 'focused' or
                            // 'no_input' to the callback.
                            managedWebView.evaluateJavascript("(function() {\n    var active = document.activeElement;\n    var editable = function(el) {\n        if (!el) return false;\n        if (el.isContentEditable) return true;\n        var tag = (el.tagName || '').toUpperCase();\n        return (tag === 'INPUT' || tag === 'TEXTAREA') && !el.disabled && !el.readOnly && el.type !== 'hidden';\n    };\n    if (!editable(active)) active = document.querySelector('input:not([type]),input[type=\"text\"],input[type=\"search\"],input[type=\"number\"],input[type=\"tel\"],input[type=\"password\"],textarea,[contenteditable=\"true\"]');\n    if (editable(active)) { active.focus(); return 'focused'; }\n    return 'no_input';\n})();", new JavascriptResultCallback(currentFragment, managedWebView));
                        }
                    }
                } else if (currentFragment != null) {
                    MainBinding activityBinding2 = currentFragment.viewBinding;
                    activityBinding2.getClass();
                    // The URL and progress are read before stopLoading, so the log records where
                    // loading was interrupted.
                    String sanitize = LogSanitizer.sanitize(((ManagedWebView) activityBinding2.webView).getUrl());
                    MainBinding activityBinding3 = currentFragment.viewBinding;
                    activityBinding3.getClass();
                    int progress = ((ManagedWebView) activityBinding3.webView).getProgress();
                    StringBuilder sb = new StringBuilder("user_stop_loading current=");
                    sb.append(sanitize);
                    sb.append(" progress=");
                    sb.append(progress);
                    currentFragment.logEvent(sb.toString());
                    MainBinding activityBinding4 = currentFragment.viewBinding;
                    activityBinding4.getClass();
                    ((ManagedWebView) activityBinding4.webView).stopLoading();
                    // After stopping, the progress bar is hidden (8 is GONE) and the fragment's
                    // navigation state is reset.
                    MainBinding activityBinding5 = currentFragment.viewBinding;
                    activityBinding5.getClass();
                    ((ProgressBar) activityBinding5.progressBar).setVisibility(8);
                    currentFragment.resetNavigation();
                }
            } else if (currentFragment != null) {
                currentFragment.reloadPage();
            }
        } else if (currentFragment != null) {
            currentFragment.logEvent("user_home url=".concat(LogSanitizer.sanitize(currentFragment.initialUrl)));
            currentFragment.loadInitialUrl();
        }
        return true;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Goes back inside the page history only when a back offset is found. Otherwise, or with
        // no fragment, the activity finishes.
        WebSessionFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            MainBinding activityBinding = currentFragment.viewBinding;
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
     * Finds the fragment for the current page, or null if none can be matched.
     */
    public final WebSessionFragment getCurrentFragment() {
        ActivityBinding2 activityBinding2 = this.binding;
        if (activityBinding2 != null) {
            int currentItem = ((ViewPager2) activityBinding2.fourthView).getCurrentItem();
            Object itemIdResult;
            // A getItemId failure is caught and becomes null, which leads to the scan below.
            try {
                SessionPagerAdapter sessionPagerAdapter = this.pagerAdapter;
                if (sessionPagerAdapter != null) {
                    itemIdResult = sessionPagerAdapter.getItemId(currentItem);
                } else {
                    AppUtils.throwUninitialized("pagerAdapter");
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
            // Fallback: the current position is used as an index into the fragment manager's
            // WebSessionFragments, in their stored order. The result is null when there are fewer
            // fragments than that position.
            if (webSessionFragment == null) {
                Iterable m = getSupportFragmentManager().fragmentStore.getFragments();
                m.getClass();
                ArrayList arrayList = new ArrayList();
                for (Object obj : m) {
                    if (obj instanceof WebSessionFragment) {
                        arrayList.add(obj);
                    }
                }
                webSessionFragment = (WebSessionFragment) CollectionUtils.getOrNull(arrayList, currentItem);
            }
            return webSessionFragment;
        }
        AppUtils.throwUninitialized("binding");
        throw null;
    }
}
