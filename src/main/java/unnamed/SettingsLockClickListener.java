/*
 * Handles the buttons of a settings-lock dialog, with the constructor's id choosing the action: id
 * 0 closes the activity, and any other id clears the stored password.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.ui.settings.SettingsLockActivity;

public final class SettingsLockClickListener implements DialogInterface.OnClickListener {

    public final int id;

    public final SettingsLockActivity activity;

    public SettingsLockClickListener(SettingsLockActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.id) {
            case 0:
                activity.finish();
                return;
            default:
                // Removing the hash and the salt drops the stored password. The two flags then
                // record the lock as set up, with no default password in use. The toast and
                // refreshState show the new state.
                SPUtils.getInstance().remove("settings_password_hash");
                SPUtils.getInstance().remove("settings_password_salt");
                SPUtils.getInstance().put("settings_password_initialized", true);
                SPUtils.getInstance().put("settings_using_default_password", false);
                Toast.makeText(activity, activity.getString(R.string.password_cleared), Toast.LENGTH_SHORT).show();
                activity.refreshState();
        }
    }
}
