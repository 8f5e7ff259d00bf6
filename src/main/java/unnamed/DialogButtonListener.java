package unnamed;

import android.content.DialogInterface;

import com.quarazo.telnet.client.ui.add.EditDeviceActivity;

/**
 * Buttons of the editor's unsaved-changes dialog: kind 0 saves (the save closes the screen when
 * the form is valid), kind 1 discards and closes.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final EditDeviceActivity activity;
    public final int kind;

    public DialogButtonListener(EditDeviceActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            activity.saveDevice();
            return;
        }
        activity.hasUnsavedChanges = false;
        activity.finish();
    }
}
