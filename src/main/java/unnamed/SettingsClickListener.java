/*
 * Routes clicks on the settings screen to actions chosen by an integer given at construction, so
 * one listener class serves many buttons. Some actions start coroutines in the activity's
 * lifecycle scope. Some open dialogs whose save or confirm buttons hand off to other listeners.
 * Others start activities or a document picker. Codes 0 through 10 are handled, and any other code
 * is passed to the activity's handleOtherClick.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.ui.certificate.CertificateManagerActivity;
import com.quarazo.telnet.client.ui.settings.SettingsActivity;
import com.quarazo.telnet.client.ui.settings.SettingsLockActivity;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.talrelix.ColorsActivity;
import org.talrelix.util.NetworkLogUploader;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick and stays fixed for the life of the listener.
     */
    public final int action;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity settingsActivity, int action) {
        this.action = action;
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        SettingsActivity settingsActivity = this.activity;
        switch (action) {
            case 0: {
                // Launching in the lifecycle scope ties the job to the activity, so the job is
                // cancelled when the activity is destroyed.
                LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(settingsActivity);
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                // The export reads the database, so it runs on IO.
                BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, c) -> new SettingsSyncCoroutine(settingsActivity).invoke(c));
                break;
            }
            case 1: {
                SettingsBinding settingsBinding = settingsActivity.binding;
                if (settingsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The upload button is disabled and relabelled before the upload starts, so it
                // cannot be pressed again while the upload is requested.
                settingsBinding.uploadLogsButton.setEnabled(false);
                // binding is read again rather than reused, and each read throws if the activity
                // has not set its binding yet.
                settingsBinding = settingsActivity.binding;
                if (settingsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                settingsBinding.uploadLogsButton.setText(settingsActivity.getString(R.string.setting_uploading));
                // The uploader gets a callback built from code 16 and the activity.
                NetworkLogUploader.uploadNow(new MultiActionFunction(16, settingsActivity));
                break;
            }
            case 2: {
                EditText editText = new EditText(settingsActivity);
                editText.setSingleLine(true);
                editText.setHint(settingsActivity.getString(R.string.setting_config_server_hint));
                // The saved server URL, which defaults to empty, fills the field and the cursor is
                // placed at its end.
                String string = SPUtils.getInstance().getString("remote_config_server_url", "");
                editText.setText(string);
                editText.setSelection(editText.getText().length());
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(settingsActivity);
                alertBuilder.setTitle(settingsActivity.getString(R.string.setting_config_server_title));
                alertBuilder.setView(editText);
                // The save listener receives the EditText itself so it can read the edited value
                // when pressed; its code is 2.
                alertBuilder.setPositiveButton(settingsActivity.getString(R.string.save), new SettingsDialogClickListener(editText, settingsActivity, 2));
                alertBuilder.setNegativeButton(settingsActivity.getString(R.string.cancel), null);
                alertBuilder.show();
                break;
            }
            case 3: {
                EditText editText2 = new EditText(settingsActivity);
                editText2.setSingleLine(true);
                editText2.setHint("client-full-config");
                String string2 = SPUtils.getInstance().getString("remote_config_name", "client-full-config");
                // A blank stored name, such as one made only of spaces, is replaced by the default
                // name, so the field does not open blank.
                CharSequence charSequence = !StringsKt.isBlank(string2) ? string2 : "client-full-config";
                editText2.setText(charSequence);
                editText2.setSelection(editText2.getText().length());
                AlertDialog.Builder alertBuilder2 = new AlertDialog.Builder(settingsActivity);
                alertBuilder2.setTitle(settingsActivity.getString(R.string.setting_config_name_title));
                alertBuilder2.setView(editText2);
                // This dialog has the same shape as the server URL one, but its save listener is
                // built with code 1 instead of 2.
                alertBuilder2.setPositiveButton(settingsActivity.getString(R.string.save), new SettingsDialogClickListener(editText2, settingsActivity, 1));
                alertBuilder2.setNegativeButton(settingsActivity.getString(R.string.cancel), null);
                alertBuilder2.show();
                break;
            }
            case 4: {
                SettingsBinding settingsBinding = settingsActivity.binding;
                if (settingsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Like the upload case, the sync button is disabled and relabelled before the work
                // is launched.
                settingsBinding.syncButton.setEnabled(false);
                settingsBinding = settingsActivity.binding;
                if (settingsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                settingsBinding.syncButton.setText(settingsActivity.getString(R.string.setting_syncing));
                // This runs SettingsSyncCoroutine's sync (invoke2) on the main thread, while case
                // 0 runs its export and leaves the button unchanged.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(settingsActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new SettingsSyncCoroutine(settingsActivity).invoke2(c));
                break;
            }
            case 5: {
                // Cases 5 to 7 only start another activity, with no extras in the intent.
                settingsActivity.startActivity(new Intent(settingsActivity, SettingsLockActivity.class));
                break;
            }
            case 6: {
                settingsActivity.startActivity(new Intent(settingsActivity, ColorsActivity.class));
                break;
            }
            case 7: {
                settingsActivity.startActivity(new Intent(settingsActivity, CertificateManagerActivity.class));
                break;
            }
            case 8:
                // Opens the activity's document launcher with the JSON MIME type; the launcher's
                // registered callback handles the result.
                settingsActivity.documentLauncher.launch("application/json");
                break;
            case 9: {
                AlertDialog.Builder alertBuilder3 = new AlertDialog.Builder(settingsActivity);
                alertBuilder3.setTitle(settingsActivity.getString(R.string.setting_reset_title));
                alertBuilder3.setMessage(settingsActivity.getString(R.string.setting_reset_message));
                // Nothing is reset until the confirm button, whose listener is built with code 1,
                // is pressed; the cancel button has no listener.
                alertBuilder3.setPositiveButton(settingsActivity.getString(R.string.setting_reset_confirm), new ResetSettingsClickListener(settingsActivity, 1));
                alertBuilder3.setNegativeButton(settingsActivity.getString(R.string.cancel), null);
                alertBuilder3.show();
                break;
            }
            case 10: {
                String language = SPUtils.getInstance().getString("app_language", "system");
                // Older builds stored the Android resource qualifier; migrate it to the language tag
                if (Intrinsics.areEqual(language, "zh-rCN")) {
                    language = "zh-CN";
                    SPUtils.getInstance().put("app_language", "zh-CN");
                }
                View dialogView = settingsActivity.getLayoutInflater().inflate(R.layout.dialog_language, null);
                Dialog dialog = new Dialog(settingsActivity);
                dialog.setContentView(dialogView);
                dialog.setCanceledOnTouchOutside(true);
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawableResource(R.drawable.dialog_bg);
                }
                // Each Triple holds an option's view, its label and the language tag it selects.
                // Only the first and third elements are read here, and the first must be a
                // TextView.
                for (Triple<View, String, String> languageOption : CollectionsKt.listOf(new Triple[]{new Triple<>(dialogView.findViewById(R.id.tv_lang_system), settingsActivity.getString(R.string.language_system), "system"), new Triple<>(dialogView.findViewById(R.id.tv_lang_zh), settingsActivity.getString(R.string.language_zh), "zh-CN"), new Triple<>(dialogView.findViewById(R.id.tv_lang_en), settingsActivity.getString(R.string.language_en), "en")})) {
                    TextView textView = (TextView) languageOption.getFirst();
                    String str = languageOption.getThird();
                    // The option whose tag equals the current setting is drawn bold in the
                    // secondary colour; if the stored value matches no tag, no option is
                    // highlighted.
                    if (str.equals(language)) {
                        textView.setTextColor(settingsActivity.getColor(R.color.secondary));
                        textView.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                    // Each option's listener gets the dialog, the tag it selects, the current tag
                    // and the activity.
                    textView.setOnClickListener(new LanguageClickListener(dialog, str, language, settingsActivity));
                }
                dialog.show();
                DisplayMetrics displayMetrics = settingsActivity.getResources().getDisplayMetrics();
                int widthPixels = displayMetrics.widthPixels;
                int heightPixels = displayMetrics.heightPixels;
                // Width is 90% of the screen, capped at 420 dp; for example, 1080 px at density 3
                // gives min(972, 1260) = 972 px. Height is 85% of the screen, so 2400 px gives
                // 2040.
                int dialogWidth = Math.min((int) (((float) widthPixels) * 0.9d), (int) (420.0f * displayMetrics.density));
                int dialogHeight = (int) (((double) heightPixels) * 0.85d);
                Window window2 = dialog.getWindow();
                if (window2 != null) {
                    window2.setLayout(dialogWidth, dialogHeight);
                    break;
                }
                break;
            }
            default: {
                // Any code outside 0 to 10 is handed to the activity.
                settingsActivity.handleOtherClick();
                break;
            }
        }
    }
}
