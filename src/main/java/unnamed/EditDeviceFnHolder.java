package unnamed;

import com.quarazo.telnet.client.ui.fn.EditDeviceFnActivity;

/**
 * Holds one EditDeviceFnActivity reference.
 */
public final class EditDeviceFnHolder {

    public final EditDeviceFnActivity activity;

    public EditDeviceFnHolder(EditDeviceFnActivity activity) {
        this.activity = activity;
    }
}
