/*
 * Gathers the settings screen's views once from an inflated root, so listeners reach them through
 * final fields instead of repeated lookups. Each field is found by its id under the given root. A
 * view that the layout lacks leaves its field null rather than failing here.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.quarazo.telnet.client.R;

/**
 * Views of activity_settings. The upload and sync buttons are read under two names each by the
 * listeners (uploadLogsButton/uploadButton, syncButton/syncNowButton); both fields hold the same
 * view.
 */
public final class SettingsBinding {
    public final LinearLayout root;
    public final MaterialToolbar toolbar;
    public final SwitchMaterial deviceLogSwitch;
    public final SwitchMaterial uploadSwitch;
    public final View uploadUrlRow;
    public final TextView uploadUrlText;
    public final MaterialButton uploadLogsButton;
    public final MaterialButton uploadButton;
    public final TextView uploadStatusText;
    public final View serverRow;
    public final TextView serverText;
    public final View configNameRow;
    public final TextView configNameText;
    public final SwitchMaterial autoSyncSwitch;
    public final MaterialButton syncButton;
    public final MaterialButton syncNowButton;
    public final TextView syncStatusText;
    public final MaterialButton exportButton;
    public final MaterialButton importButton;
    public final SwitchMaterial wakeLockSwitch;
    public final SwitchMaterial rotationLockSwitch;
    public final SwitchMaterial scannerSwitch;
    public final View lockRow;
    public final View colorsRow;
    public final View certificatesRow;
    public final View languageRow;
    public final TextView languageText;
    public final MaterialButton resetButton;

    /**
     * Takes the root of the already inflated layout. The constructor does no inflation and no
     * checks beyond the cast below.
     */
    public SettingsBinding(View rootView) {
        // The cast throws ClassCastException unless the layout's root element is a LinearLayout.
        this.root = (LinearLayout) rootView;
        // findViewById searches the whole tree below rootView and returns the first match, so each
        // id must be unique in the layout for the right view to be bound.
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.deviceLogSwitch = rootView.findViewById(R.id.sw_device_log);
        this.uploadSwitch = rootView.findViewById(R.id.sw_network_log_upload);
        this.uploadUrlRow = rootView.findViewById(R.id.ll_upload_url);
        this.uploadUrlText = rootView.findViewById(R.id.tv_upload_url);
        this.uploadLogsButton = rootView.findViewById(R.id.btn_upload_logs);
        // The alias is copied from the field, not looked up again. A listener set through either
        // name replaces one set through the other, because only one button exists.
        this.uploadButton = this.uploadLogsButton;
        this.uploadStatusText = rootView.findViewById(R.id.tv_upload_status);
        this.serverRow = rootView.findViewById(R.id.ll_config_server);
        this.serverText = rootView.findViewById(R.id.tv_config_server);
        this.configNameRow = rootView.findViewById(R.id.ll_config_name);
        this.configNameText = rootView.findViewById(R.id.tv_config_name);
        this.autoSyncSwitch = rootView.findViewById(R.id.sw_auto_sync);
        this.syncButton = rootView.findViewById(R.id.btn_sync_now);
        // As with the upload button, setting a click listener on syncNowButton overwrites one set
        // on syncButton.
        this.syncNowButton = this.syncButton;
        this.syncStatusText = rootView.findViewById(R.id.tv_sync_status);
        this.exportButton = rootView.findViewById(R.id.btn_export_config);
        this.importButton = rootView.findViewById(R.id.btn_import_config);
        this.wakeLockSwitch = rootView.findViewById(R.id.sw_wake_lock);
        this.rotationLockSwitch = rootView.findViewById(R.id.sw_rotation_lock);
        this.scannerSwitch = rootView.findViewById(R.id.sw_scanner);
        this.lockRow = rootView.findViewById(R.id.ll_settings_lock);
        this.colorsRow = rootView.findViewById(R.id.ll_colors);
        this.certificatesRow = rootView.findViewById(R.id.ll_certificates);
        this.languageRow = rootView.findViewById(R.id.ll_language);
        this.languageText = rootView.findViewById(R.id.tv_language);
        this.resetButton = rootView.findViewById(R.id.btn_reset);
    }
}
