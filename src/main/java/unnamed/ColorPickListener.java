/*
 * Handles a click on one item of the colour list. An index inside the palette writes that colour
 * into the foreground or background field, as forFg chooses, then marks the edit unsaved and
 * redraws the form. Any index at or past the palette size opens a second dialog, and its confirm
 * button passes the typed text and the same forFg to ColorPickerClickListener.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.ui.add.EditDeviceActivity;

import java.util.List;

import kotlin.Pair;

/**
 * Item listener of the editor's colour dialog. A palette index sets that colour; the last item
 * (custom) asks for a hex colour, which ColorPickerClickListener parses.
 */
public final class ColorPickListener implements DialogInterface.OnClickListener {
    public final EditDeviceActivity activity;
    public final boolean forFg;

    public ColorPickListener(EditDeviceActivity activity, boolean forFg) {
        this.activity = activity;
        this.forFg = forFg;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        List palette = (List) activity.colorPaletteLazy.getValue();
        // With an eight-entry palette, which 0 to 7 picks a colour and 8, the item after the last
        // colour, takes the custom path.
        if (which < palette.size()) {
            int color = ((Number) ((Pair) palette.get(which)).getSecond()).intValue();
            if (forFg) {
                activity.terminalFgColor = color;
            } else {
                activity.terminalBgColor = color;
            }
            // The edit is marked unsaved before the form is redrawn with the new colour.
            activity.markDirty();
            activity.refreshForm();
            return;
        }
        // On the custom path no colour changes here; cancel just closes the dialog, and only the
        // confirm handler can set a value.
        EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setHint("#RRGGBB");
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.custom_color_label))
                .setView(input)
                .setPositiveButton(activity.getString(R.string.confirm), new ColorPickerClickListener(input, forFg, activity))
                .setNegativeButton(activity.getString(R.string.cancel), null)
                .show();
    }
}
