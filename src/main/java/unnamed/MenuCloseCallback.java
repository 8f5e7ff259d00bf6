/*
 * Serves as a menu presenter callback for a toolbar host: it closes the host's overflow menus and
 * forwards open and close events to the host's window callback. It also tests whether text starts
 * with right-to-left characters. Which constructor is used decides what owner holds.
 */
package unnamed;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class MenuCloseCallback implements PresenterCallback {
    public final Object owner;
    /**
     * Guards onCloseMenu against re-entry while it dismisses menus; isRtlText also returns this
     * flag as its fallback.
     */
    public boolean closing;

    public MenuCloseCallback(String str, boolean closing) {
        this.closing = closing;
        this.owner = str;
    }

    public MenuCloseCallback(Object obj) {
        this.owner = obj;
    }

    public MenuCloseCallback(RemoteConfigManager removeObserver, boolean pageListUpdate) {
        this((Object) removeObserver);
        this.closing = pageListUpdate;
    }

    public MenuCloseCallback(BottomSheetBehavior observe, boolean gravity) {
        this.owner = observe;
        this.closing = gravity;
    }


    @Override
    public void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
        // Both menu callbacks need owner to be a ToolbarMenuHost.
        ToolbarMenuHost host = (ToolbarMenuHost) this.owner;
        if (this.closing) {
            return;
        }
        // The flag is set before dismissing, so a close event fired by the dismissals below
        // returns early instead of recursing.
        this.closing = true;
        ActionMenuView actionMenuView = host.decorToolbar.toolbar.menuView;
        if (actionMenuView != null) {
            OverflowPresenter presenter = actionMenuView.t;
            if (presenter != null) {
                presenter.hideOverflowMenu();
                PopupHelper popupHelper = presenter.actionButtonPopup;
                if (popupHelper != null && popupHelper.isShowing()) {
                    popupHelper.popup.dismiss();
                }
            }
        }
        host.windowCallback.onPanelClosed(108, menu);
        this.closing = false;
    }

    @Override
    public boolean onOpenSubMenu(MenuModel subMenuBuilder) {
        ToolbarMenuHost host = (ToolbarMenuHost) this.owner;
        host.windowCallback.onMenuOpened(108, subMenuBuilder);
        return true;
    }

    public boolean isClosing() {
        return closing;
    }

    public boolean isRtlText(CharSequence str, int length) {
        // Null text, a negative length or a length beyond the end of the text reports invalid
        // arguments and returns false.
        if (str == null || length < 0 || str.length() - length < 0) {
            ErrorReporter.invalidArguments();
            return false;
        }
        if (((RemoteConfigManager) this.owner) == null) {
            return isClosing();
        }
        int state = 2;
        // The first strongly directional character decides the result. Left-to-right letters and
        // left-to-right embedding or override marks end the scan with state 1; right-to-left
        // letters, Arabic letters and right-to-left embeddings or overrides end it with state 0.
        // Every other class keeps scanning.
        for (int index = 0; index < length && state == 2; index++) {
            int directionality = (byte) Character.getDirectionality(str.charAt(index));
            MenuCloseCallback sentinel = TextDirections.DEFAULT;
            if (directionality != 0) {
                if (directionality == 1 || directionality == 2) {
                    state = 0;
                    continue;
                } else {
                    switch (directionality) {
                        case 14:
                        case 15:
                            break;
                        case 16:
                        case 17:
                            state = 0;
                            continue;
                        default:
                            state = 2;
                            continue;
                    }
                }
            }
            state = 1;
        }
        // State 0 returns true and state 1 returns false; state 2 means no strong character was
        // found, and the method falls back to isClosing(). Example: "abc" returns false, while
        // "123" stays in state 2.
        if (state != 0) {
            return state != 1 ? isClosing() : false;
        }
        return true;
    }
}
