/*
 * Handles a click from a dialog holding an EditText, choosing behaviour by kind. Kind 0 passes the
 * raw text to NetworkLogManager as the upload URL. Kind 1 saves a trimmed remote config name. Any
 * other kind normalises and saves a remote config server URL. Each branch then asks the settings
 * screen to refresh its matching summary.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.Editable;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.quarazo.telnet.client.ui.settings.SettingsActivity;

import kotlin.text.StringsKt;

import org.talrelix.util.NetworkLogManager;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final EditText editText;
    public final SettingsActivity settingsActivity;

    public SettingsDialogClickListener(EditText editText, SettingsActivity settingsActivity, int i) {
        this.kind = i;
        this.editText = editText;
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.kind;
        // A null Editable is saved as the empty string rather than failing.
        String str = "";
        EditText editText = this.editText;
        SettingsActivity settingsActivity = this.settingsActivity;
        switch (i2) {
            case 0:
                NetworkLogManager networkLogManager = NetworkLogManager.INSTANCE;
                Editable text = editText.getText();
                if (text != null) {
                    str = text.toString();
                }
                // The upload URL is stored as typed: it is not trimmed and no scheme is added.
                networkLogManager.setUploadUrl(str);
                settingsActivity.refreshUploadUrlSummary();
                return;
            case 1:
                Editable text2 = editText.getText();
                if (text2 != null) {
                    str = text2.toString();
                }
                SPUtils sPUtils = SPUtils.getInstance();
                String obj = StringsKt.trim((CharSequence) str).toString();
                // A blank name falls back to the default config name
                sPUtils.put("remote_config_name", StringsKt.isBlank(obj) ? "client-full-config" : obj);
                settingsActivity.refreshRemoteConfigSummary();
                return;
            default:
                Editable text3 = editText.getText();
                if (text3 != null) {
                    str = text3.toString();
                }
                SPUtils sPUtils2 = SPUtils.getInstance();
                String obj2 = StringsKt.trim((CharSequence) str).toString();
                String serverUrl = "";
                if (!StringsKt.isBlank(obj2)) {
                    if (!StringsKt.startsWith(obj2, "http://", true) && !StringsKt.startsWith(obj2, "https://", true)) {
                        obj2 = "http://" + obj2;
                    }
                    serverUrl = StringsKt.trimEnd(obj2, new char[]{'/'});
                }
                sPUtils2.put("remote_config_server_url", serverUrl);
                settingsActivity.refreshRemoteConfigSummary();
                return;
        }
    }
}
