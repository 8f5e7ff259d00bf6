package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.ui.add.EditDeviceActivity;
import com.quarazo.telnet.client.ui.fn.FnManagerActivity;
import com.quarazo.telnet.client.ui.home.CertificateExportConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Click listener of the device editor's rows, chosen by kind: 0 function keys, 1/2 encoding, 3/4
 * key type, 5/6 protocol, 7/8 foreground/background colour, 9 certificate, 10 line ending, 11 URL
 * scheme, 12 scan mode, 13 save. Row and value view of one setting share a pair of kinds.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final EditDeviceActivity activity;
    public final int kind;

    public ViewClickListener(EditDeviceActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        EditDeviceActivity activity = this.activity;
        switch (kind) {
            case 0: {
                // The function keys belong to the stored device, so the editor's id is passed.
                Intent intent = new Intent(activity, FnManagerActivity.class);
                intent.putExtra("deviceId", activity.deviceId);
                activity.startActivity(intent);
                return;
            }
            case 1:
            case 2:
                activity.showEncodingPicker();
                return;
            case 3:
            case 4:
                activity.showKeyTypePicker();
                return;
            case 5:
            case 6:
                activity.showProtocolPicker();
                return;
            case 7:
                activity.showColorPicker(true);
                return;
            case 8:
                activity.showColorPicker(false);
                return;
            case 9: {
                // Three fixed items (unbind, import a file, manage), then the stored aliases;
                // DialogClickListener 0 reads the aliases from index 3 on.
                List<String> aliases = new ArrayList<>();
                for (Object config : KeyChainHelper.getCertificateConfigs(activity)) {
                    aliases.add(((CertificateExportConfig) config).getAlias());
                }
                List<String> items = new ArrayList<>();
                items.add(activity.getString(R.string.cert_unbind));
                items.add(activity.getString(R.string.cert_import_file));
                items.add(activity.getString(R.string.cert_manage));
                items.addAll(aliases);
                new AlertDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.edit_site_certificate))
                        .setItems(items.toArray(new String[0]), new DialogClickListener(activity, 0, aliases))
                        .show();
                return;
            }
            case 10: {
                String[] options = {"CR", "LF", "CRLF"};
                new AlertDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.edit_te_enter_mode))
                        .setItems(options, new DeviceOptionClickListener(activity, options, 0))
                        .show();
                return;
            }
            case 11: {
                String[] options = {"https://", "http://"};
                new AlertDialog.Builder(activity)
                        .setItems(options, new DeviceOptionClickListener(activity, options, 2))
                        .show();
                return;
            }
            case 12: {
                // The labels are shown; the option at the same index is stored.
                String[] options = {"KEYBOARD", "INTENT"};
                String[] labels = {activity.getString(R.string.web_keyboard_passthrough_short), activity.getString(R.string.web_intent_short)};
                new AlertDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.edit_web_scan_strategy))
                        .setItems(labels, new DeviceOptionClickListener(activity, options, 1))
                        .show();
                return;
            }
            default:
                activity.saveDevice();
        }
    }
}
