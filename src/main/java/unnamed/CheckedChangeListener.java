package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import com.quarazo.telnet.client.ui.add.EditDeviceActivity;

/**
 * Kind 1, the SSH tunnel switch of the editor: its fields show while it is on, as refreshForm
 * shows them.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final EditDeviceActivity activity;
    public final int kind;

    public CheckedChangeListener(EditDeviceActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        EditDeviceBinding binding = activity.binding;
        if (binding != null) {
            binding.llSshTunnelFields.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }
    }
}
