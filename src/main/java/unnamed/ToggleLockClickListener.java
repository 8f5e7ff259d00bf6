/*
 * Click handler that sets the lock on SettingsLockActivity to the opposite of the enabled flag
 * captured at construction.
 */
package unnamed;

import android.view.View;

import com.quarazo.telnet.client.ui.settings.SettingsLockActivity;

public final class ToggleLockClickListener implements View.OnClickListener {
    public final boolean enabled;
    public final SettingsLockActivity activity;

    public ToggleLockClickListener(boolean enabled, SettingsLockActivity settingsLockActivity) {
        this.enabled = enabled;
        this.activity = settingsLockActivity;
    }

    @Override
    public final void onClick(View view) {
        boolean enabled = this.enabled;
        SettingsLockActivity settingsLockActivity = this.activity;
        // The flag is fixed, so repeated clicks on one listener set the same value rather than
        // toggling again.
        if (enabled) {
            settingsLockActivity.setLockEnabled(false);
        } else {
            settingsLockActivity.setLockEnabled(true);
        }
    }
}
