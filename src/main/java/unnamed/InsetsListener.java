/*
 * Serves one PopupController as window-insets listener and as menu presenter and sub-menu
 * callback. In the menu callbacks, mode 2 hands action-menu handling straight to the controller,
 * while every other mode works through the panel for the menu's root. onApplyWindowInsets ignores
 * mode: it places the action mode view below the system insets, creates, sizes, colours and shows
 * or hides the controller's statusGuard view, and may zero the top inset handed on. The
 * controller's temp rects, statusGuard and ReflectionCache are shared state reused across calls.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.quarazo.telnet.client.R;

import java.lang.reflect.Method;
import java.util.WeakHashMap;

public final class InsetsListener implements WindowInsetsListener, SubMenuCallback, PresenterCallback {
    public final PopupController controller;
    public final int mode;

    public InsetsListener(PopupController popupController, int i) {
        this.mode = i;
        this.controller = popupController;
    }

    @Override // unnamed.PresenterCallback
    public final void onCloseMenu(MenuBuilder menuBuilder, boolean z) {
        int i = 0;
        boolean z2 = false;
        switch (this.mode) {
            case 2:
                this.controller.checkCloseActionMenu(menuBuilder);
                return;
            default:
                // A sub-menu is traced back to its root so the owning panel can be found; z2
                // records that the closing menu was a sub-menu.
                MenuBuilder rootMenu = menuBuilder.getRootMenu();
                if (rootMenu != menuBuilder) {
                    z2 = true;
                }
                if (z2) {
                    menuBuilder = rootMenu;
                }
                PopupController popupController = this.controller;
                // Linear scan for the panel whose menu is the root menu; a null panels array gives
                // length 0 and no match, in which case nothing is closed.
                PanelState[] panelStates = popupController.panels;
                int length = panelStates != null ? panelStates.length : 0;
                PanelState panelState;
                while (true) {
                    if (i < length) {
                        panelState = panelStates[i];
                        if (panelState != null && panelState.menu == menuBuilder) {
                            break;
                        }
                        i++;
                    } else {
                        panelState = null;
                        break;
                    }
                }
                if (panelState != null) {
                    // Closing a sub-menu reports the close with the root menu and then closes the
                    // whole panel with true regardless of the caller's flag; closing the root
                    // itself passes the flag through.
                    if (z2) {
                        popupController.callOnPanelClosed(panelState.featureId, panelState, rootMenu);
                        popupController.closePanel(panelState, true);
                        return;
                    } else {
                        popupController.closePanel(panelState, z);
                        return;
                    }
                }
                return;
        }
    }

    @Override // unnamed.WindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        boolean z;
        // The incoming top inset is kept so the end can tell whether the adjusted copy differs and
        // new insets must be built.
        int systemWindowInsetTop = windowInsetsCompat.getSystemWindowInsetTop();
        PopupController popupController = this.controller;
        Context context = popupController.context;
        int systemWindowInsetTop2 = windowInsetsCompat.getSystemWindowInsetTop();
        View view2 = popupController.actionModeView;
        // Without an action mode view carrying margin params there is nothing to position, and the
        // guard is hidden below.
        if (view2 == null || !(view2.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            z = false;
        } else {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) popupController.actionModeView.getLayoutParams();
            boolean z2;
            if (popupController.actionModeView.isShown()) {
                // Both rects are allocated together on first use and reused on every later call.
                if (popupController.tempRect1 == null) {
                    popupController.tempRect1 = new Rect();
                    popupController.tempRect2 = new Rect();
                }
                Rect rect = popupController.tempRect1;
                Rect rect2 = popupController.tempRect2;
                rect.set(
                        windowInsetsCompat.getSystemWindowInsetLeft(),
                        windowInsetsCompat.getSystemWindowInsetTop(),
                        windowInsetsCompat.getSystemWindowInsetRight(),
                        windowInsetsCompat.getSystemWindowInsetBottom());
                ViewGroup viewGroup = popupController.subDecor;
                // rect is passed in and out of computeFitSystemWindows on subDecor, and its values
                // afterwards become the action mode view's margins.
                if (Build.VERSION.SDK_INT >= 29) {
                    boolean initialized = ReflectionCache.initialized;
                    Api29ViewHelper.computeFitSystemWindows(viewGroup, rect, rect2);
                } else {
                    // Older platforms only expose this through a hidden View method
                    if (!ReflectionCache.initialized) {
                        // The flag is set before the lookup, so a missing method is looked up only
                        // once and the cached method stays null.
                        ReflectionCache.initialized = true;
                        try {
                            Method declaredMethod = View.class.getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class);
                            ReflectionCache.cachedMethod = declaredMethod;
                            if (!declaredMethod.isAccessible()) {
                                ReflectionCache.cachedMethod.setAccessible(true);
                            }
                        } catch (NoSuchMethodException unused) {
                        }
                    }
                    Method method2 = ReflectionCache.cachedMethod;
                    if (method2 != null) {
                        try {
                            // Any invocation failure is swallowed, leaving rect with the raw
                            // system window insets.
                            method2.invoke(viewGroup, rect, rect2);
                        } catch (Exception unused2) {
                        }
                    }
                }
                int i = rect.top;
                int i2 = rect.left;
                int i3 = rect.right;
                ViewGroup viewGroup2 = popupController.subDecor;
                WeakHashMap weakHashMap = ViewCompat.a;
                WindowInsetsCompat rootInsets = WindowInsetsUtils.applyRootInsets(viewGroup2);
                // Guard side margins come from subDecor's root insets, or 0 when none are
                // available.
                int systemWindowInsetLeft = rootInsets == null ? 0 : rootInsets.getSystemWindowInsetLeft();
                int systemWindowInsetRight = rootInsets == null ? 0 : rootInsets.getSystemWindowInsetRight();
                z2 = false;
                // z2 tracks whether the margins changed, so setLayoutParams runs only when needed.
                if (marginLayoutParams.topMargin != i || marginLayoutParams.leftMargin != i2 || marginLayoutParams.rightMargin != i3) {
                    marginLayoutParams.topMargin = i;
                    marginLayoutParams.leftMargin = i2;
                    marginLayoutParams.rightMargin = i3;
                    z2 = true;
                }
                // A guard is created only once, when there is a positive top margin: hidden at
                // first, full width (-1 is MATCH_PARENT), as tall as the top margin, with gravity
                // 51, and appended to subDecor.
                if (i > 0 && popupController.statusGuard == null) {
                    popupController.statusGuard = new View(context);
                    popupController.statusGuard.setVisibility(8);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, marginLayoutParams.topMargin, 51);
                    layoutParams.leftMargin = systemWindowInsetLeft;
                    layoutParams.rightMargin = systemWindowInsetRight;
                    popupController.subDecor.addView(popupController.statusGuard, -1, layoutParams);
                } else {
                    View view3 = popupController.statusGuard;
                    if (view3 != null) {
                        ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) view3.getLayoutParams();
                        // An existing guard is resized only when its height or side margins
                        // differ; with a top of 0 its height becomes 0.
                        if (marginLayoutParams2.height != marginLayoutParams.topMargin || marginLayoutParams2.leftMargin != systemWindowInsetLeft || marginLayoutParams2.rightMargin != systemWindowInsetRight) {
                            marginLayoutParams2.height = marginLayoutParams.topMargin;
                            marginLayoutParams2.leftMargin = systemWindowInsetLeft;
                            marginLayoutParams2.rightMargin = systemWindowInsetRight;
                            popupController.statusGuard.setLayoutParams(marginLayoutParams2);
                        }
                    }
                }
                View view4 = popupController.statusGuard;
                z = view4 != null;
                // Colour is chosen only while the guard is not yet visible: the light variant when
                // bit 8192 of the window's system UI visibility is set, else the standard one.
                if (z && view4.getVisibility() != 0) {
                    View view5 = popupController.statusGuard;
                    view5.setBackgroundColor((view5.getWindowSystemUiVisibility() & 8192) != 0 ? context.getColor(R.color.abc_decor_view_status_guard_light) : context.getColor(R.color.abc_decor_view_status_guard));
                }
                // Without overlay mode the guard occupies the top inset, so the top passed on
                // drops to 0; e.g. a top of 63 becomes 0 while left, right and bottom are kept.
                if (!popupController.overlayActionMode && z) {
                    systemWindowInsetTop2 = 0;
                }
            } else if (marginLayoutParams.topMargin != 0) {
                marginLayoutParams.topMargin = 0;
                z = false;
                z2 = true;
            } else {
                z = false;
                z2 = false;
            }
            if (z2) {
                popupController.actionModeView.setLayoutParams(marginLayoutParams);
            }
        }
        View view6 = popupController.statusGuard;
        if (view6 != null) {
            // The guard is visible (0) exactly when the shown branch ran and a guard exists, and
            // gone (8) otherwise.
            view6.setVisibility(z ? 0 : 8);
        }
        // New insets are built only when the top was changed; otherwise the originals pass
        // through.
        if (systemWindowInsetTop != systemWindowInsetTop2) {
            windowInsetsCompat = windowInsetsCompat.replaceSystemWindowInsets(windowInsetsCompat.getSystemWindowInsetLeft(), systemWindowInsetTop2, windowInsetsCompat.getSystemWindowInsetRight(), windowInsetsCompat.getSystemWindowInsetBottom());
        }
        // Passes the possibly adjusted insets to the view's default inset handling.
        return ViewCompat.onApplyWindowInsets(view, windowInsetsCompat);
    }

    @Override // unnamed.SubMenuCallback
    public final boolean onOpenSubMenu(MenuBuilder menuBuilder) {
        switch (this.mode) {
            case 2:
                // Mode 2 notifies the window callback with feature id 108 for any menu, when a
                // callback exists.
                Window.Callback callback = this.controller.window.getCallback();
                if (callback != null) {
                    callback.onMenuOpened(108, menuBuilder);
                }
                return true;
            default:
                MenuBuilder rootMenu = menuBuilder.getRootMenu();
                PopupController popupController = this.controller;
                // Other modes notify only for a root menu, only when the controller has an action
                // bar, and not after it is destroyed; every path returns true.
                if (menuBuilder != rootMenu || !popupController.hasActionBar) {
                    return true;
                }
                Window.Callback callback2 = popupController.window.getCallback();
                if (callback2 == null || popupController.destroyed) {
                    return true;
                }
                callback2.onMenuOpened(108, rootMenu);
                return true;
        }
    }
}
