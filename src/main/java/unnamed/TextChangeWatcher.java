package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.quarazo.telnet.client.ui.add.EditDeviceActivity;

/**
 * Kind 0 marks the editor dirty on any text change. Kind 1 watches the port field: a port other
 * than the protocol's default is the user's own, so refreshForm stops overwriting it.
 */
public final class TextChangeWatcher implements TextWatcher {
    public final EditDeviceActivity activity;
    public final int kind;

    public TextChangeWatcher(EditDeviceActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (kind == 0) {
            activity.markDirty();
            return;
        }
        // The text refreshForm writes is defaultPort itself and leaves the flag false.
        activity.portDefaulted = !String.valueOf(activity.defaultPort).equals(editable.toString().trim());
    }
}
