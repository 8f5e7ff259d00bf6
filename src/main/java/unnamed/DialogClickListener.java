/*
 * A single dialog click handler shared by several screens, where kind picks the behavior and
 * target and payload hold the captured values. Kind 0 handles certificate choices in the device
 * editor, and kind 1 runs one of two callbacks. Kind 2 starts a settings share task on the IO
 * dispatcher. Any other kind checks a typed password and then finishes the lock screen.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.ui.add.EditDeviceActivity;
import com.quarazo.telnet.client.ui.certificate.CertificateManagerActivity;
import com.quarazo.telnet.client.ui.settings.SettingsActivity;
import com.quarazo.telnet.client.ui.settings.SettingsLockActivity;

import java.util.List;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    // Values captured for the dialog selected by kind
    public final Object target;
    public final Object payload;


    public DialogClickListener(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        switch (kind) {
            case 0: { // certificate choice in EditDeviceActivity
                EditDeviceActivity activity = (EditDeviceActivity) target;

                // Clear the selected certificate
                if (which == 0) {
                    activity.sslCertificateAlias = "";
                    activity.markDirty();
                    activity.refreshForm();
                }

                // Pick a certificate file from storage
                else if (which == 1) {
                    // GET_CONTENT with any MIME type and the OPENABLE category asks for a file
                    // that can be opened as a stream. The result is delivered to the activity's
                    // resultLauncher.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    activity.resultLauncher.launch(intent);
                }

                // Open the certificate manager
                else if (which == 2) {
                    Intent intent = new Intent(activity, CertificateManagerActivity.class);
                    activity.startActivity(intent);
                }

                // Select one of the listed certificate aliases
                else {
                    List list = (List)payload;
                    // The first three items are fixed actions, so the aliases start at which 3.
                    // For example, which 3 selects payload element 0 and which 5 selects element
                    // 2.
                    activity.sslCertificateAlias = (String) list.get(which - 3);
                    activity.markDirty();
                    activity.refreshForm();
                }
                return;
            }

            case 1: { // first item runs target, any other runs payload
                // which 0 runs target, and every other value, including negative button constants,
                // runs payload.
                Function0 positive = (Function0) target;
                Function0 negative = (Function0) payload;

                if (which == 0) {
                    positive.invoke();
                } else {
                    negative.invoke();
                }
                return;
            }

            case 2: {
                SettingsActivity activity = (SettingsActivity) target;
                String str = (String) payload;

                // The task runs in the activity's lifecycle scope on the IO dispatcher. It is
                // therefore cancelled when that lifecycle is destroyed and does not run on the
                // main thread.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SettingsShareTask(activity, str, null, 1));
                return;
            }

            default: { // password check in SettingsLockActivity
                EditText text = (EditText) target;
                SettingsLockActivity activity = (SettingsLockActivity)payload;

                if (ViewDragCallback.checkPassword( text.getText().toString())) {
                    // Only a correct password sets RESULT_OK.
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } else {
                    // A wrong password shows a toast and still finishes the activity without
                    // setting a result here.
                    Toast.makeText(activity, activity.getString(R.string.password_error), Toast.LENGTH_SHORT).show();
                    activity.finish();
                }
                return;
            }
        }
    }
}
