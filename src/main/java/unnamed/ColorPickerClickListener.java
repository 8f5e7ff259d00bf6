/*
 * Applies a color typed into a dialog's text field to the device editor when the dialog button is
 * pressed. The text is trimmed, prefixed with "#" if needed and parsed. On success it becomes the
 * terminal foreground or background color and the activity is marked changed and its form redrawn.
 * On failure only a toast is shown and both colors stay as they were.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.ui.add.EditDeviceActivity;

import kotlin.text.StringsKt;

public final class ColorPickerClickListener implements DialogInterface.OnClickListener {

    public final EditText input;
    public final boolean isFirstColor;
    public final EditDeviceActivity activity;

    public ColorPickerClickListener(EditText input, boolean isFirstColor, EditDeviceActivity activity) {
        this.input = input;
        this.isFirstColor = isFirstColor;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String trim = StringsKt.trim(input.getText().toString()).toString();
        String assetColor;
        // The check is case-sensitive and looks only at the first character: "ff0000" becomes
        // "#ff0000", while "#ff0000" is kept as typed.
        if (!StringsKt.startsWith(trim, "#", false)) {
            assetColor = "#".concat(trim);
        } else {
            assetColor = trim;
        }
        try {
            int styleAttrColor = Color.parseColor(assetColor);
            if (isFirstColor) {
                activity.terminalFgColor = styleAttrColor;
            } else {
                activity.terminalBgColor = styleAttrColor;
            }
            activity.markDirty();
            activity.refreshForm();
        } catch (IllegalArgumentException e) {
            ToastUtils.showShort(activity.getString(R.string.edit_color_format_invalid), new Object[0]);
        }
    }
}
