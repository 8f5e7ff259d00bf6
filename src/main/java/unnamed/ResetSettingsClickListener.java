/*
 * Handles confirmation buttons on the settings screen: kind 0 forwards to the activity's confirm
 * handler, and any other kind restores settings to their defaults. The reset rewrites password,
 * logging, remote configuration, wake lock, legacy, language and whitelist state in sequence, then
 * shows a toast and recreates the activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.PowerManager;
import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.ui.settings.SettingsActivity;
import com.google.gson.Gson;

import org.talrelix.Config;
import org.talrelix.util.NetworkLogManager;

import kotlin.collections.CollectionsKt;

public final class ResetSettingsClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public final SettingsActivity activity;

    public ResetSettingsClickListener(SettingsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                this.activity.handleDialogConfirm();
                return;
            }

            default: {
                // Passes "config" to savePassword and flags the stored password as both
                // initialized and the default one.
                ViewDragCallback.savePassword("config");
                SPUtils.getInstance().put("settings_password_initialized", true);
                SPUtils.getInstance().put("settings_using_default_password", true);
                // Logging is switched off both in the running Config and in the saved device_log
                // preference, and the collected network log is then cleared.
                Config.INSTANCE.setLogEnable(false);
                SPUtils.getInstance().put("device_log", false);
                NetworkLogManager.INSTANCE.clear();

                SPUtils prefs = SPUtils.getInstance();
                prefs.remove("remote_config_server_url");
                prefs.remove("remote_config_name");
                prefs.remove("remote_config_auto_sync_enabled");
                prefs.remove("remote_config_last_success_at");
                prefs.remove("remote_config_last_attempt_at");
                prefs.remove("remote_config_last_error");
                prefs.remove("remote_config_last_version");
                prefs.remove("remote_config_last_checksum");
                prefs.remove("remote_config_last_apply_status");
                prefs.remove("remote_config_last_apply_message");
                prefs.remove("remote_config_last_apply_at");
                SPUtils.getInstance().put("wake_lock_enabled", false);

                // The lock is released only if present and held, and the static reference is then
                // cleared; an exception skips the clearing but is only logged, so the remaining
                // reset steps still run.
                try {
                    PowerManager.WakeLock heldLock = HostStatusHelper.wakeLock;
                    if (heldLock != null && heldLock.isHeld()) {
                        PowerManager.WakeLock wakeLock = HostStatusHelper.wakeLock;
                        if (wakeLock != null) {
                            wakeLock.release();
                        }
                    }

                    HostStatusHelper.wakeLock = null;
                } catch (Exception e) {
                    Log.w("WakeLockManager", "Failed to release WakeLock: " + e.getMessage());
                }

                SPUtils legacyPrefs = SPUtils.getInstance();
                legacyPrefs.remove("rotation_locked");
                legacyPrefs.remove("scanner_enabled");
                legacyPrefs.remove("allow_http_web");
                // The language preference is set to system, and the same value is applied to the
                // process locales and to this activity.
                SPUtils.getInstance().put("app_language", "system");

                LocaleHolder.setLocales(LocaleHolder.localesFor("system"));

                LocaleHolder.applyLocale(this.activity, "system");
                // The domain whitelist is emptied.
                Gson gson = DomainWhitelistStore.gson;
                DomainWhitelistStore.save(CollectionsKt.emptyList());

                Toast.makeText(this.activity, this.activity.getString(R.string.setting_reset_done), Toast.LENGTH_SHORT).show();
                // Recreating the activity rebuilds the screen under the restored locale and
                // preferences.
                this.activity.recreate();
            }
        }
    }
}
