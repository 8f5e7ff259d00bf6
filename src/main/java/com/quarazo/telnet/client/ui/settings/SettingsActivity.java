/*
 * Shows and edits the app settings. onCreate gets three DAOs from the shared database, inflates
 * the layout and wires each button to a SettingsClickListener code. It then shows the stored
 * values through refreshSettingsViews, and only after that adds switch listeners that write each
 * change to SPUtils or to the managers. For a config import, the picker's result waits in
 * pendingImport behind a confirmation dialog. handleDialogConfirm then reads the file and runs the
 * import in a coroutine on the IO dispatcher, recreating the screen when it succeeds.
 */
package com.quarazo.telnet.client.ui.settings;

import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwnerKt;

import com.blankj.utilcode.util.SPUtils;
import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.components.db.DevicesDataBase;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.Date;

import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;

import org.talrelix.Config;
import org.talrelix.util.NetworkLogManager;
import org.talrelix.util.RotationLockManager;

import unnamed.ActionCoroutine;
import unnamed.BaseActivity;
import unnamed.DatabaseFactory;
import unnamed.HostDeviceDao;
import unnamed.HostDeviceFnDao;
import unnamed.HostDeviceOperateDao;
import unnamed.HostStatusHelper;
import unnamed.RemoteConfigManager;
import unnamed.ResetSettingsClickListener;
import unnamed.SettingsBinding;
import unnamed.SettingsClickListener;
import unnamed.SettingsDialogClickListener;

/**
 * The settings screen: logging and log upload, the remote config server (name, auto sync, sync
 * now), full config export and import, the wake lock, rotation lock and scanner switches, and the
 * settings lock, colours, certificates, language and reset. Its buttons are SettingsClickListener
 * codes 0-11.
 */
public final class SettingsActivity extends BaseActivity {

    public SettingsBinding binding;
    /**
     * Content picker for the config import; its result, or null on cancel, goes to confirmImport.
     */
    public ActivityResultLauncher<String> documentLauncher;
    /**
     * Set once in onCreate from the database that DatabaseFactory returns.
     */
    public HostDeviceDao hostDeviceDao;
    public HostDeviceFnDao hostDeviceFnDao;
    public HostDeviceOperateDao hostDeviceOperateDao;
    // The config file picked for import, until its confirmation is answered
    private Uri pendingImport;

    @Override
    public String getScreenTitle() {
        return getString(R.string.setting_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered during onCreate, before the activity starts, as the Activity Result API
        // requires.
        documentLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), this::confirmImport);
        DevicesDataBase database = DatabaseFactory.getDatabase(this);
        hostDeviceDao = database.hostDeviceDaoDao();
        hostDeviceFnDao = database.hostDeviceFnDaoDao();
        hostDeviceOperateDao = database.hostDeviceOperateDao();
        binding = new SettingsBinding(getLayoutInflater().inflate(R.layout.activity_settings, null, false));
        setContentView(binding.root);
        applyInsetsListener(binding.root);
        setupToolbar(binding.toolbar);

        binding.exportButton.setOnClickListener(new SettingsClickListener(this, 0));
        binding.uploadLogsButton.setOnClickListener(new SettingsClickListener(this, 1));
        binding.serverRow.setOnClickListener(new SettingsClickListener(this, 2));
        binding.configNameRow.setOnClickListener(new SettingsClickListener(this, 3));
        binding.syncButton.setOnClickListener(new SettingsClickListener(this, 4));
        binding.lockRow.setOnClickListener(new SettingsClickListener(this, 5));
        binding.colorsRow.setOnClickListener(new SettingsClickListener(this, 6));
        binding.certificatesRow.setOnClickListener(new SettingsClickListener(this, 7));
        binding.importButton.setOnClickListener(new SettingsClickListener(this, 8));
        binding.resetButton.setOnClickListener(new SettingsClickListener(this, 9));
        binding.languageRow.setOnClickListener(new SettingsClickListener(this, 10));
        // Code 11 is the upload-address row; per handleOtherClick, codes above 10 open that
        // dialog.
        binding.uploadUrlRow.setOnClickListener(new SettingsClickListener(this, 11));

        refreshSettingsViews();
        // The listeners go on after the stored states are shown, so showing them stores nothing.
        binding.deviceLogSwitch.setOnCheckedChangeListener((view, on) -> {
            // Stored and also applied to Config at once, so logging follows the switch without a
            // restart.
            SPUtils.getInstance().put("device_log", on);
            Config.INSTANCE.setLogEnable(on);
        });
        // Upload on or off is kept by NetworkLogManager rather than written to SPUtils here.
        binding.uploadSwitch.setOnCheckedChangeListener((view, on) -> NetworkLogManager.INSTANCE.setUploadEnabled(on));
        binding.autoSyncSwitch.setOnCheckedChangeListener((view, on) -> SPUtils.getInstance().put("remote_config_auto_sync_enabled", on));
        binding.wakeLockSwitch.setOnCheckedChangeListener((view, on) -> {
            SPUtils.getInstance().put("wake_lock_enabled", on);
            if (on) {
                // Turning the switch on acquires the lock through HostStatusHelper; turning it off
                // releases it only if held and clears the shared reference.
                HostStatusHelper.acquireWakeLock(this);
            } else {
                PowerManager.WakeLock wakeLock = HostStatusHelper.wakeLock;
                // Checking isHeld first avoids the RuntimeException that release throws on a
                // reference-counted lock that is not held.
                if (wakeLock != null && wakeLock.isHeld()) {
                    wakeLock.release();
                }
                HostStatusHelper.wakeLock = null;
            }
        });
        binding.rotationLockSwitch.setOnCheckedChangeListener((view, on) -> {
            SPUtils.getInstance().put("rotation_locked", on);
            // The new rotation setting is stored first, then applied to this activity at once.
            RotationLockManager.applyTo(this);
        });
        binding.scannerSwitch.setOnCheckedChangeListener((view, on) -> SPUtils.getInstance().put("scanner_enabled", on));
    }

    /** Shows every stored setting. */
    public void refreshSettingsViews() {
        SPUtils prefs = SPUtils.getInstance();
        // Unset keys show their defaults: device log and scanner are on, while auto sync, wake
        // lock and rotation lock are off.
        binding.deviceLogSwitch.setChecked(prefs.getBoolean("device_log", true));
        binding.uploadSwitch.setChecked(NetworkLogManager.INSTANCE.isUploadEnabled());
        binding.autoSyncSwitch.setChecked(prefs.getBoolean("remote_config_auto_sync_enabled", false));
        binding.wakeLockSwitch.setChecked(prefs.getBoolean("wake_lock_enabled", false));
        binding.rotationLockSwitch.setChecked(prefs.getBoolean("rotation_locked", false));
        binding.scannerSwitch.setChecked(prefs.getBoolean("scanner_enabled", true));
        String language = prefs.getString("app_language", "system");
        // "en" maps to language_en, "system" (also the default when unset) to language_system, and
        // any other stored value to language_zh.
        binding.languageText.setText(getString("en".equals(language) ? R.string.language_en
                : "system".equals(language) ? R.string.language_system : R.string.language_zh));
        refreshRemoteConfigSummary();
        refreshUploadUrlSummary();
        updateUploadState();
    }

    public void refreshRemoteConfigSummary() {
        SPUtils prefs = SPUtils.getInstance();
        String server = prefs.getString("remote_config_server_url", "");
        // An empty server address shows the not-set text.
        binding.serverText.setText(server.length() > 0 ? server : getString(R.string.setting_not_set));
        String name = prefs.getString("remote_config_name", "client-full-config");
        // A blank or whitespace-only name shows the default client-full-config instead; the stored
        // value itself is not changed.
        binding.configNameText.setText(name.trim().length() > 0 ? name : "client-full-config");
        String error = prefs.getString("remote_config_last_error", "");
        // The sync stores its times as text.
        Long lastSuccessAt = StringsKt.toLongOrNull(prefs.getString("remote_config_last_success_at", "0"));
        // Missing or unparsable text counts as 0, which means never synced; for example, "abc"
        // parses to null and then becomes 0.
        long lastSuccess = lastSuccessAt != null ? lastSuccessAt : 0L;
        // A non-empty last error takes precedence; otherwise a positive success time shows as last
        // synced, and anything else shows as never synced.
        binding.syncStatusText.setText(error.length() > 0 ? getString(R.string.setting_sync_failed, error)
                : lastSuccess > 0 ? getString(R.string.setting_last_synced, formatTime(lastSuccess))
                : getString(R.string.setting_never_synced));
    }

    public void refreshUploadUrlSummary() {
        String url = NetworkLogManager.INSTANCE.getUploadUrl();
        binding.uploadUrlText.setText(url.length() > 0 ? url : getString(R.string.setting_not_set));
    }

    public void updateUploadState() {
        NetworkLogManager manager = NetworkLogManager.INSTANCE;
        String error = manager.getLastError();
        long lastSuccess = manager.getLastSuccessAt();
        // Same precedence as the sync summary: a stored error first, then a positive success time,
        // then never uploaded.
        binding.uploadStatusText.setText(error.length() > 0 ? getString(R.string.setting_upload_failed, error)
                : lastSuccess > 0 ? getString(R.string.setting_last_uploaded, formatTime(lastSuccess))
                : getString(R.string.setting_never_uploaded));
    }

    private String formatTime(long millis) {
        // Short date and short time in the device's default locale and time zone.
        return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date(millis));
    }

    /** Codes above 10: the log upload address. */
    public void handleOtherClick() {
        EditText editText = new EditText(this);
        editText.setSingleLine(true);
        editText.setHint(getString(R.string.setting_upload_url_hint));
        editText.setText(NetworkLogManager.INSTANCE.getUploadUrl());
        // Moves the cursor to the end of the current address.
        editText.setSelection(editText.getText().length());
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.setting_upload_url_title))
                .setView(editText)
                .setPositiveButton(getString(R.string.save), new SettingsDialogClickListener(editText, this, 0))
                .setNegativeButton(getString(R.string.cancel), null)
                .show();
    }

    // The picked config file is imported only after the user confirms.
    private void confirmImport(Uri uri) {
        // A cancelled picker stores nothing and shows no dialog.
        if (uri == null) {
            return;
        }
        // A second pick made before confirming replaces the first one.
        pendingImport = uri;
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.setting_import_config))
                .setMessage(getString(R.string.setting_import_message))
                .setPositiveButton(getString(R.string.confirm), new ResetSettingsClickListener(this, 0))
                .setNegativeButton(getString(R.string.cancel), null)
                .show();
    }

    /** Imports the confirmed config file with the QR config import (full config or one site). */
    public void handleDialogConfirm() {
        // The pending URI is taken and cleared first, so a repeated confirm finds null and cannot
        // import the same file twice.
        Uri uri = pendingImport;
        pendingImport = null;
        if (uri == null) {
            return;
        }
        String content;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // A null stream gives empty content, which still goes on to the import.
            while (in != null && (n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            content = new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // String.valueOf turns a null message into "null", so the format always gets text.
            Toast.makeText(this, getString(R.string.setting_import_failed, String.valueOf(e.getMessage())), Toast.LENGTH_LONG).show();
            return;
        }
        // ActionCoroutine case 4 receives the content and runs on the IO dispatcher in the
        // lifecycle scope, so it is cancelled if the activity is destroyed.
        Deferred<?> result = BuildersKt.async(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(),
                CoroutineStart.DEFAULT, new ActionCoroutine(content, this, null, 4));
        // The handler may run off the main thread, hence runOnUiThread. getCompleted is reached
        // only when error is null, so it does not throw; any error, cancellation or result other
        // than Boolean TRUE counts as failure.
        result.invokeOnCompletion(error -> {
            boolean imported = error == null && Boolean.TRUE.equals(result.getCompleted());
            runOnUiThread(() -> {
                if (imported) {
                    Toast.makeText(this, getString(R.string.setting_import_done), Toast.LENGTH_LONG).show();
                    // Recreating the activity rebuilds the screen so it shows the imported values.
                    recreate();
                } else {
                    // The failure detail is read from RemoteConfigManager.sharedText.
                    Toast.makeText(this, getString(R.string.setting_import_failed, RemoteConfigManager.sharedText), Toast.LENGTH_LONG).show();
                }
            });
            // The completion handler is a Kotlin function type, so it must return Unit.
            return kotlin.Unit.INSTANCE;
        });
    }

    public void showExportFailure(Exception e) {
        // A null exception message is shown as "null" through String.valueOf.
        Toast.makeText(this, getString(R.string.setting_export_failed, String.valueOf(e.getMessage())), Toast.LENGTH_LONG).show();
    }
}
