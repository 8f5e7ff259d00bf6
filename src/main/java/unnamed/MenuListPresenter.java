/*
 * Presents a menu model as a list. The adapter is built around this presenter, item clicks go back
 * to the menu as item actions, and close and sub-menu events are relayed to an optional callback.
 * openSubMenu builds a dialog for a submenu with its own nested presenter, whose callback is that
 * dialog. init must have set menu before onItemClick runs.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.appcompat.view.menu.ExpandedMenuView;

public final class MenuListPresenter implements PresenterContract, AdapterView.OnItemClickListener {
    /**
     * Null until openSubMenu creates it, so until then updateView and init skip the refresh.
     */
    public MenuListAdapter adapter;
    /**
     * Assigned directly on the field, as openSubMenu does for the nested presenter.
     */
    public PresenterCallback callback;
    public Context context;
    public MenuModel menu;
    public ExpandedMenuView menuView;
    public LayoutInflater inflater;

    public MenuListPresenter(ContextWrapper context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final void closeMenu(MenuModel menuModel, boolean z) {
        PresenterCallback presenterCallback = this.callback;
        if (presenterCallback != null) {
            presenterCallback.onMenuClosed(menuModel, z);
        }
    }

    @Override
    public final boolean collapseItem(MenuItemImpl2 menuItemImpl2) {
        return false;
    }

    @Override
    public final void setCallback(PresenterCallback presenterCallback) {
        throw null;
    }

    @Override
    public final boolean expandItem(MenuItemImpl2 menuItemImpl2) {
        return false;
    }

    @Override
    public final void updateView() {
        MenuListAdapter menuListAdapter = this.adapter;
        if (menuListAdapter != null) {
            menuListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void init(Context context, MenuModel menuModel) {
        // The context is replaced only when one is already set, and the inflater is rebuilt from
        // it only when missing.
        if (this.context != null) {
            this.context = context;
            if (this.inflater == null) {
                this.inflater = LayoutInflater.from(context);
            }
        }
        this.menu = menuModel;
        MenuListAdapter menuListAdapter = this.adapter;
        if (menuListAdapter != null) {
            menuListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final boolean openSubMenu(SubMenuModel subMenu) {
        // A submenu with no visible items opens nothing and reports false.
        if (!subMenu.hasVisibleItems()) {
            return false;
        }
        SubMenuDialog subMenuDialog = new SubMenuDialog();
        subMenuDialog.menu = subMenu;
        Context context = subMenu.context;
        AlertBuilder alertBuilder = new AlertBuilder(context);
        // The nested presenter uses the dialog builder's context, not this presenter's.
        MenuListPresenter listMenuPresenter = new MenuListPresenter(alertBuilder.params.context);
        subMenuDialog.presenter = listMenuPresenter;
        listMenuPresenter.callback = subMenuDialog;
        // The nested presenter is registered with the submenu under the submenu's own context.
        subMenu.addPresenter(listMenuPresenter, context);
        MenuListPresenter listMenuPresenter2 = subMenuDialog.presenter;
        // The adapter is created only once, so a reused presenter keeps its adapter.
        if (listMenuPresenter2.adapter == null) {
            listMenuPresenter2.adapter = new MenuListAdapter(listMenuPresenter2);
        }
        AlertParams alertParams = alertBuilder.params;
        alertParams.adapter = listMenuPresenter2.adapter;
        alertParams.clickListener = subMenuDialog;
        // A custom header view replaces the icon and title, which are used only when no view is
        // set.
        View view = subMenu.headerView;
        if (view != null) {
            alertParams.customTitleView = view;
        } else {
            alertParams.icon = subMenu.headerIcon;
            alertParams.title = subMenu.headerTitle;
        }
        // The dialog object also receives the dialog's key events and is its dismiss listener.
        alertParams.keyListener = subMenuDialog;
        (subMenuDialog.dialog = alertBuilder.create()).setOnDismissListener(subMenuDialog);
        // attached dialog window that does not take input method focus
        WindowManager.LayoutParams attributes = subMenuDialog.dialog.getWindow().getAttributes();
        attributes.type = 1003;
        attributes.flags |= 131072;
        subMenuDialog.dialog.show();
        // The outer callback is told only after the dialog is shown.
        PresenterCallback presenterCallback = this.callback;
        if (presenterCallback != null) {
            presenterCallback.onSubMenuOpened(subMenu);
        }
        return true;
    }

    @Override
    public final boolean flagItems() {
        return false;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // The clicked position is mapped to its item through the adapter and performed with flags
        // 0.
        this.menu.performItemAction(this.adapter.getItem(i), this, 0);
    }
}
