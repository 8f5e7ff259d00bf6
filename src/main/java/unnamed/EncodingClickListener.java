package unnamed;

import android.view.View;

import com.quarazo.telnet.client.components.adapter.XAdapter;

/**
 * Buttons of the encoding sheet: kind 0 hands the selected encoding to deviceCallback and closes
 * the sheet, kind 1 only closes it.
 */
public final class EncodingClickListener implements View.OnClickListener {
    public final EncodingSelectorFragment sheet;
    public final int kind;

    public EncodingClickListener(EncodingSelectorFragment sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            XAdapter adapter = sheet.adapter;
            // As in the protocol sheet, no selected row keeps the sheet open.
            Object selected = adapter.getItem(adapter.getSelector().getFirstSelected());
            if (selected == null) {
                return;
            }
            if (sheet.deviceCallback != null) {
                sheet.deviceCallback.invoke(selected);
            }
        }
        sheet.dismiss();
    }
}
