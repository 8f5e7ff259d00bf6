package unnamed;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.ui.fn.EditDeviceFnActivity;

/**
 * Holds one EditDeviceFnActivity reference.
 * As the listener of its mapping mode toggle group, the button that becomes checked sets the mode.
 */
public final class EditDeviceFnHolder implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    public final EditDeviceFnActivity activity;

    public EditDeviceFnHolder(EditDeviceFnActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // Unchecking the previous button also calls here; only the newly checked one counts.
        if (!isChecked) {
            return;
        }
        if (checkedId == R.id.btn_mode_hex) {
            activity.setMappingMode(MappingMode.HEX);
        } else if (checkedId == R.id.btn_mode_sequence) {
            activity.setMappingMode(MappingMode.SEQUENCE);
        } else if (checkedId == R.id.btn_mode_text) {
            activity.setMappingMode(MappingMode.TEXT);
        }
    }
}
