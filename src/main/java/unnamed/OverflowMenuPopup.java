/*
 * Menu popup with two modes fixed by the constructor used: mode 0 shows a submenu, anchored to the
 * overflow button or the menu view, and mode 1 shows the overflow menu with end gravity. Both take
 * the presenter's popup callback and pass it to an existing popup. On dismiss, each mode clears
 * its own field on the presenter before the base dismiss; mode 1 also closes the presenter's menu
 * first.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.quarazo.telnet.client.R;

public final class OverflowMenuPopup extends MenuPopupHelper {
    public final int mode;
    public final ActionMenuPresenter presenter;

    public OverflowMenuPopup(ActionMenuPresenter actionMenuPresenter, Context context, SubMenu subMenu, View view) {
        super(R.attr.actionOverflowMenuStyle, 0, subMenu, context, view, false);
        this.mode = 0;
        this.presenter = actionMenuPresenter;
        // Anchor to the overflow button (or the menu view) unless the item is shown as an action
        if ((subMenu.item.flags & 32) != 32) {
            View view2 = actionMenuPresenter.overflowButton;
            this.anchorView = view2 != null ? view2 : (View) actionMenuPresenter.menuView;
        }
        this.presenterCallback = actionMenuPresenter.popupPresenterCallback;
        MenuPresenter menuPresenter = this.popup;
        if (menuPresenter != null) {
            menuPresenter.setCallback((MenuPresenterCallback) this.presenterCallback);
        }
    }

    @Override
    public final void dismiss() {
        // mode is fixed at construction, so a submenu popup clears actionButtonPopup and an
        // overflow popup clears overflowPopup, letting the presenter see that no popup of that
        // kind is open.
        switch (this.mode) {
            case 0:
                this.presenter.actionButtonPopup = null;
                super.dismiss();
                return;
            default:
                MenuBuilder menuBuilder = this.presenter.menu;
                if (menuBuilder != null) {
                    menuBuilder.close(true);
                }
                this.presenter.overflowPopup = null;
                super.dismiss();
                return;
        }
    }

    public OverflowMenuPopup(ActionMenuPresenter actionMenuPresenter, Context context, MenuBuilder menuBuilder, View view) {
        super(R.attr.actionOverflowMenuStyle, 0, menuBuilder, context, view, true);
        this.mode = 1;
        this.presenter = actionMenuPresenter;
        // 8388613 is Gravity.END, aligning the dropdown with the end edge of its anchor.
        this.dropDownGravity = 8388613;
        this.presenterCallback = actionMenuPresenter.popupPresenterCallback;
        MenuPresenter menuPresenter = this.popup;
        if (menuPresenter != null) {
            menuPresenter.setCallback((MenuPresenterCallback) this.presenterCallback);
        }
    }
}
