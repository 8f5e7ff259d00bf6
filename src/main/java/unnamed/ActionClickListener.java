/*
 * Routes a click on one of a site-actions dialog's buttons to that dialog's action callback as a
 * fixed string key, then closes the dialog. Each button gets its own listener instance, and the
 * action index given at construction decides the key.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the key passed on click: 0 edit, 1 diagnostics, 2 export_diagnostics_package, 3
     * export_site, any other value delete.
     */
    public final int action;
    public final SiteActionsDialog dialog;

    public ActionClickListener(SiteActionsDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The callback is optional: when it is null the key is dropped, but the dialog still
        // dismisses. Example: action 7 reaches the default case and sends "delete".
        switch (this.action) {
            case 0: {
                final SiteActionsDialog dialog = this.dialog;
                final Function1 callback = dialog.actionCallback;
                if (callback != null) {
                    callback.invoke("edit");
                }
                // Dismissal follows the callback, so the callback runs while the dialog is still
                // showing.
                dialog.dismiss();
                return;
            }
            case 1: {
                final SiteActionsDialog dialog = this.dialog;
                final Function1 callback = dialog.actionCallback;
                if (callback != null) {
                    callback.invoke("diagnostics");
                }
                dialog.dismiss();
                return;
            }
            case 2: {
                final SiteActionsDialog dialog = this.dialog;
                final Function1 callback = dialog.actionCallback;
                if (callback != null) {
                    callback.invoke("export_diagnostics_package");
                }
                dialog.dismiss();
                return;
            }
            case 3: {
                final SiteActionsDialog dialog = this.dialog;
                final Function1 callback = dialog.actionCallback;
                if (callback != null) {
                    callback.invoke("export_site");
                }
                dialog.dismiss();
                return;
            }
            default: {
                final SiteActionsDialog dialog = this.dialog;
                final Function1 callback = dialog.actionCallback;
                if (callback != null) {
                    callback.invoke("delete");
                }
                dialog.dismiss();
            }
        }

    }
}
