package unnamed;

import android.view.View;

/**
 * Buttons of the terminal type sheet: kind 0 hands the selected type to the callback and closes
 * the sheet, kind 1 only closes it.
 */
public final class TerminalTypeClickListener implements View.OnClickListener {
    public final TerminalTypeFragment sheet;
    public final int kind;

    public TerminalTypeClickListener(TerminalTypeFragment sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            EncodingListAdapter adapter = sheet.adapter;
            // As in the protocol sheet, no selected row keeps the sheet open.
            Object selected = adapter.getItem(adapter.getSelector().getFirstSelected());
            if (selected == null) {
                return;
            }
            if (sheet.callback != null) {
                sheet.callback.invoke(selected);
            }
        }
        sheet.dismiss();
    }
}
