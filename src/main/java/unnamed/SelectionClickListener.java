/*
 * Forwards a list-item tap to the delegate as a positive-button click, after storing the tapped
 * index in selectedIndex, then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

public final class SelectionClickListener implements DialogInterface.OnClickListener {
    public final ChoiceDialogListener delegate;

    public SelectionClickListener(ChoiceDialogListener internalListener) {
        this.delegate = internalListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        delegate.selectedIndex = which;
        delegate.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        dialog.dismiss();
    }
}
