/*
 * Handles a pick in an option list dialog on the device editing screen. The kind fixed at
 * construction decides which activity setting receives the chosen string. After that the activity
 * is marked changed, its form is redrawn and the dialog is closed.
 */
package unnamed;

import android.content.DialogInterface;

import com.quarazo.telnet.client.ui.add.EditDeviceActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceOptionClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final EditDeviceActivity activity;
    public final String[] options;

    public DeviceOptionClickListener(EditDeviceActivity activity, String[] options, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Kind 0 sets the line ending, kind 1 the web scan mode, and any other kind the web URL
        // scheme; which indexes options, so it must lie inside the array.
        switch (this.kind) {
            case 0: {
                this.activity.lineEnding = this.options[which];
                this.activity.markDirty();
                this.activity.refreshForm();
                dialog.dismiss();
                return;
            }

            case 1: {
                this.activity.webScanMode = this.options[which];
                // Choosing INTENT overwrites the target mode, suffix and selector with fixed
                // values, so earlier values for those three fields do not carry over.
                if (Intrinsics.areEqual(this.activity.webScanMode, "INTENT")) {
                    this.activity.webScanTargetMode = "ACTIVE_OR_FIRST";
                    this.activity.webScanSuffix = "INHERIT";
                    this.activity.webScanSelector = "";
                }
                this.activity.markDirty();
                this.activity.refreshForm();
                dialog.dismiss();
                return;
            }

            default: {
                this.activity.webUrlScheme = this.options[which];
                this.activity.markDirty();
                this.activity.refreshForm();
                dialog.dismiss();
            }
        }
    }
}
