/*
 * Handles the positive button of three different input dialogs, chosen by mode. Mode 0 imports a
 * client certificate chain into the certificate manager, mode 1 imports one into a device being
 * edited, each using the entered text, and any other mode answers a web page's JavaScript prompt
 * with the entered text. Which types target and data hold depends on the mode, so both are stored
 * as Object and cast back in onClick.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.Editable;
import android.webkit.JsPromptResult;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.ui.add.EditDeviceActivity;
import com.quarazo.telnet.client.ui.certificate.CertificateManagerActivity;

public final class ImportClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final EditText input;
    public final Object target;
    public final String name;
    public final Object data;

    /**
     * This constructor fixes mode 2, so target is a fragment, name carries the page URL and data
     * holds the prompt result.
     */
    public ImportClickListener(WebSessionFragment target, String name, JsPromptResult data, EditText input) {
        this.mode = 2;
        this.target = target;
        this.name = name;
        this.data = data;
        this.input = input;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0: {
                final CertificateManagerActivity activity = (CertificateManagerActivity) this.target;
                final byte[] chainBytes = (byte[]) this.data;
                final Editable text = this.input.getText();
                // An absent Editable is read as empty text, which is handed to the import as a
                // char array.
                final String s = (text != null) ? text.toString() : "";
                final char[] charArray = s.toCharArray();
                if (KeyChainHelper.importCertificate(activity, this.name, chainBytes, charArray)) {
                    ToastUtils.showShort(activity.getString(R.string.client_cert_import_success), new Object[0]);
                    // On success the activity's list is refreshed so the new entry appears; on
                    // failure only a toast is shown.
                    activity.refreshList();
                    return;
                }
                ToastUtils.showShort(activity.getString(R.string.client_cert_import_failed), new Object[0]);
                return;
            }
            case 1: {
                final EditDeviceActivity activity2 = (EditDeviceActivity) this.target;
                final byte[] chainBytes2 = (byte[]) this.data;
                final Editable text2 = this.input.getText();
                final String s2 = (text2 != null) ? text2.toString() : "";
                final char[] charArray2 = s2.toCharArray();
                if (KeyChainHelper.importCertificate(activity2, this.name, chainBytes2, charArray2)) {
                    // The imported alias becomes the device's selected certificate, and the form
                    // is marked as changed and redrawn to show it.
                    activity2.sslCertificateAlias = this.name;
                    activity2.markDirty();
                    activity2.refreshForm();
                    ToastUtils.showShort(activity2.getString(R.string.client_cert_imported), new Object[0]);
                    return;
                }
                ToastUtils.showShort(activity2.getString(R.string.client_cert_import_failed), new Object[0]);
                return;
            }
            default: {
                final WebSessionFragment webSessionFragment = (WebSessionFragment) this.target;
                final JsPromptResult jsPromptResult = (JsPromptResult) this.data;
                webSessionFragment.logEvent("js_prompt_confirm url=".concat(LogSanitizer.sanitize(this.name)));
                // A null prompt result skips the reply, though the confirm event is still logged.
                if (jsPromptResult != null) {
                    final Editable text3 = this.input.getText();
                    jsPromptResult.confirm((text3 != null) ? text3.toString() : "");
                }
            }
        }
    }

    /**
     * mode comes from ordinal and has to be 0 or 1, since only those branches expect an activity
     * target and a byte array.
     */
    public ImportClickListener(EditText input, BaseActivity target, String name, byte[] chainBytes, int ordinal) {
        this.mode = ordinal;
        this.input = input;
        this.target = target;
        this.name = name;
        this.data = chainBytes;
    }
}
