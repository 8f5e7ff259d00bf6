/*
 * Handles MainActivity's toolbar menu and two activity results, with mode choosing the result
 * kind. Mode 0 receives a Boolean permission answer for the device waiting in pendingDevice; any
 * other mode receives an ActivityResult and opens settings when it is RESULT_OK. Menu clicks open
 * settings, directly or through the lock screen when a password hash is stored, or else the QR
 * config or about screen.
 */
package unnamed;

import android.content.Intent;
import android.view.MenuItem;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;
import com.quarazo.telnet.client.ui.about.AboutActivity;
import com.quarazo.telnet.client.ui.config.QrConfigActivity;
import com.quarazo.telnet.client.ui.home.MainActivity;
import com.quarazo.telnet.client.ui.settings.SettingsActivity;
import com.quarazo.telnet.client.ui.settings.SettingsLockActivity;

public final class MainMenuHandler implements ActivityResultCallback, Toolbar.OnMenuItemClickListener {
    public final MainActivity activity;
    public final int mode;

    public MainMenuHandler(MainActivity mainActivity, int i) {
        this.mode = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.mode) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                MainActivity mainActivity = this.activity;
                // pendingDevice is cleared before the answer is checked, so each pending device is
                // acted on at most once.
                HostDeviceEntity hostDeviceEntity = mainActivity.pendingDevice;
                mainActivity.pendingDevice = null;
                if (booleanValue && hostDeviceEntity != null) {
                    // On grant the device's entry is removed from pendingMap by its id before
                    // connecting.
                    mainActivity.pendingMap.remove(Integer.valueOf(hostDeviceEntity.getId()));
                    final int id = hostDeviceEntity.getId();
                    // Drop any cached reachability result for this device
                    mainActivity.getSharedPreferences("site_reachability", 0)
                            .edit()
                            .remove(id + ".state")
                            .remove(id + ".message")
                            .remove(id + ".latency")
                            .remove(id + ".checkedAt")
                            .remove(id + ".targetKey")
                            .apply();
                    // Keys are prefixed with the id, so id 7 clears "7.state" through
                    // "7.targetKey"; apply() commits asynchronously and connecting does not wait
                    // for it.
                    mainActivity.connectDevice(hostDeviceEntity);
                    return;
                }
                // A denial shows a long toast; a grant with no pending device does nothing.
                if (!booleanValue) {
                    ToastUtils.showLong(mainActivity.getString(R.string.local_network_permission_required), new Object[0]);
                    return;
                }
                return;
            default:
                ActivityResult resultData = (ActivityResult) obj;
                MainActivity mainActivity2 = this.activity;
                resultData.getClass();
                // -1 is RESULT_OK; settings is then opened with verified set to true, and any
                // other result code is ignored.
                if (resultData.getResultCode() == -1) {
                    Intent intent = new Intent(mainActivity2, SettingsActivity.class);
                    intent.putExtra("verified", true);
                    mainActivity2.startActivity(intent);
                    return;
                }
                return;
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        MainActivity mainActivity = this.activity;
        if (itemId == R.id.action_settings) {
            String string = SPUtils.getInstance().getString("settings_password_hash", "");
            // getClass() throws on a null hash; an empty string means no password is set.
            string.getClass();
            if (string.length() > 0) {
                // With a stored hash, SettingsLockActivity is started in verify mode through
                // resultLauncher instead of opening settings directly.
                Intent intent = new Intent(mainActivity, SettingsLockActivity.class);
                intent.putExtra("mode_verify", true);
                mainActivity.resultLauncher.launch(intent);
            } else {
                mainActivity.startActivity(new Intent(mainActivity, SettingsActivity.class));
            }
        } else if (itemId == R.id.action_qr_config) {
            mainActivity.startActivity(new Intent(mainActivity, QrConfigActivity.class));
        } else if (itemId == R.id.action_about) {
            mainActivity.startActivity(new Intent(mainActivity, AboutActivity.class));
        }
        // Returns true for every item, including ids not matched above.
        return true;
    }
}
