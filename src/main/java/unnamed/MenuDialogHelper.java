/*
 * Connects a menu shown as a dialog to the menu and its list presenter. Item clicks run the
 * matching menu item, dismissing the dialog tells the presenter the menu closed, and closing the
 * menu elsewhere dismisses the dialog. Menu and back presses are tracked from key down to key up;
 * other keys go to the menu's shortcut handling.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

public final class MenuDialogHelper implements DialogInterface.OnKeyListener, DialogInterface.OnClickListener, DialogInterface.OnDismissListener, PresenterCallback {
    public SubMenu menuBuilder;
    public ListMenuPresenter adapter;
    public MenuDialog dialog;

    @Override
    public final void onCloseMenu(MenuBuilder menuBuilder, boolean z) {
        // A close of all menus, or of this dialog's own menu, dismisses the dialog; closing
        // another submenu leaves it open.
        if (z || menuBuilder == this.menuBuilder) {
            MenuDialog menuDialog = this.dialog;
            if (menuDialog != null) {
                menuDialog.dismiss();
            }
        }
    }

    @Override
    public final boolean onOpenSubMenu(MenuBuilder menuBuilder) {
        return false;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MenuBuilder menuBuilder = this.menuBuilder;
        ListMenuPresenter menuPresenter = this.adapter;
        MenuListAdapter menuAdapter = menuPresenter.adapter;
        // The presenter's adapter is created on first use so the clicked position can be mapped to
        // an item.
        if (menuAdapter == null) {
            menuPresenter.adapter = new MenuListAdapter(menuPresenter);
        }
        menuBuilder.performItemAction(menuPresenter.adapter.getItem(i), null, 0);
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.adapter.onCloseMenu(this.menuBuilder, true);
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        MenuBuilder menuBuilder = this.menuBuilder;
        // Key codes 82 and 4 are menu and back; action 0 is down and 1 is up. Tracking starts only
        // on a first, non-repeated down, and only a tracked, uncanceled up closes the menu and
        // dismisses the dialog. If a window piece is missing, the event falls through to the
        // shortcut lookup.
        if (i == 82 || i == 4) {
            if (keyEvent.getAction() == 0 && keyEvent.getRepeatCount() == 0) {
                Window window = this.dialog.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        KeyEvent.DispatcherState keyDispatcherState = decorView.getKeyDispatcherState();
                        if (keyDispatcherState != null) {
                            keyDispatcherState.startTracking(keyEvent, this);
                            return true;
                        }
                    }
                }
            } else if (keyEvent.getAction() == 1 && !keyEvent.isCanceled()) {
                Window window2 = this.dialog.getWindow();
                if (window2 != null) {
                    View decorView2 = window2.getDecorView();
                    if (decorView2 != null) {
                        KeyEvent.DispatcherState keyDispatcherState2 = decorView2.getKeyDispatcherState();
                        if (keyDispatcherState2 != null && keyDispatcherState2.isTracking(keyEvent)) {
                            menuBuilder.close(true);
                            dialogInterface.dismiss();
                            return true;
                        }
                    }
                }
            }
        }
        return menuBuilder.performShortcut(i, keyEvent, 0);
    }
}
