/*
 * Handles the two buttons of the protocol type sheet. Kind 0 only dismisses it. Any other kind
 * reads the adapter item at the first selected position, passes it to the sheet's selection
 * callback and then dismisses the sheet.
 */
package unnamed;

import android.view.View;

import com.quarazo.telnet.client.components.adapter.XAdapter;

public final class DialogConfirmClickListener implements View.OnClickListener {

    public final int kind;
    public final ProtocolTypeSheet dialog;

    public DialogConfirmClickListener(ProtocolTypeSheet dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.dialog.dismiss();
                return;

            default:
                XAdapter adapter = this.dialog.typeAdapter;
                String selectedType = (String) adapter.getItem(adapter.getSelector().getFirstSelected());
                // With no selected item the sheet stays open; a missing callback still lets it
                // close.
                if (selectedType != null) {
                    EditDeviceCallback callback = this.dialog.selection;
                    if (callback != null) {
                        callback.invoke(selectedType);
                    }

                    this.dialog.dismiss();
                }
        }
    }
}
