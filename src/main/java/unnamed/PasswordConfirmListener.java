/*
 * Handles the confirm click of a password dialog. It reads the typed text and accepts it if either
 * check passes: the host entry's own salted hash, or, when allowed, the app-wide password via
 * ViewDragCallback.checkPassword. On success it runs the callback; otherwise it shows a long error
 * toast.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;
import com.quarazo.telnet.client.ui.home.MainActivity;

import kotlin.jvm.functions.Function0;

public final class PasswordConfirmListener implements DialogInterface.OnClickListener {
    public final boolean allowPasswordCheck;
    public final HostDeviceEntity device;
    public final boolean hasConfigPassword;
    public final Function0 onSuccess;
    public final EditText passwordField;
    public final MainActivity activity;

    public PasswordConfirmListener(EditText editText, boolean hasConfigPassword, HostDeviceEntity hostDeviceEntity, boolean allowPasswordCheck, Function0 action, MainActivity mainActivity) {
        this.passwordField = editText;
        this.hasConfigPassword = hasConfigPassword;
        this.device = hostDeviceEntity;
        this.allowPasswordCheck = allowPasswordCheck;
        this.onSuccess = action;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        EditText editText = this.passwordField;
        boolean hasConfigPassword = this.hasConfigPassword;
        HostDeviceEntity hostDeviceEntity = this.device;
        boolean allowPasswordCheck = this.allowPasswordCheck;
        Function0 action = this.onSuccess;
        MainActivity mainActivity = this.activity;
        String password = editText.getText().toString();
        // The host's own password: salted SHA-256 hex stored on the entity
        boolean validateConfigPassword = false;
        // The host check runs only when the flag is set and the stored hash is non-empty;
        // otherwise validateConfigPassword stays false.
        if (hasConfigPassword) {
            String configPassword = hostDeviceEntity.getConfigPassword();
            String configPasswordSalt = hostDeviceEntity.getConfigPasswordSalt();
            if (configPassword.length() != 0) {
                // Hashes the typed text followed by the entry's salt, the same order savePassword
                // uses for the app-wide hash.
                validateConfigPassword = configPassword.equals(
                        ViewDragCallback.sha256Hex(password.concat(configPasswordSalt)));
            }
        }
        // Short-circuits, so the app-wide hash is never computed when allowPasswordCheck is false;
        // either check alone is enough to run onSuccess.
        boolean globalPasswordValid = allowPasswordCheck && ViewDragCallback.checkPassword(password);
        if (validateConfigPassword || globalPasswordValid) {
            action.invoke();
        } else {
            ToastUtils.showLong(mainActivity.getString(R.string.password_error), new Object[0]);
        }
    }
}
