/*
 * Routes a dialog button click to one of two static handlers on ConsoleActivity, passing the
 * stored activity, the dialog and the clicked button index, with the handler chosen by the mode
 * fixed at construction.
 */
package unnamed;

import android.content.DialogInterface;

import org.talrelix.ConsoleActivity;

public final class ConsoleClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final ConsoleActivity activity;

    public ConsoleClickListener(ConsoleActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only mode 0 selects onDialogClick; every other value, not just 1, goes to
        // onAlternateDialogClick.
        switch (mode) {
            case 0:
                ConsoleActivity.onDialogClick(activity, dialog, which);
                break;
            default:
                ConsoleActivity.onAlternateDialogClick(activity, dialog, which);
                break;
        }
    }
}
