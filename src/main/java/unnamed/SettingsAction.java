/*
 * Zero-argument callback for the settings screen that holds a string and a mode. Mode 0 launches a
 * share task in the activity's lifecycle scope on the IO dispatcher, so the work is cancelled with
 * that scope and kept off the main thread. Any other mode first shows a confirmation dialog. Its
 * positive button hands the string to a click listener, and its negative button has no listener.
 * Both branches return Unit.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.ui.settings.SettingsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class SettingsAction implements Function0 {

    public final SettingsActivity activity;
    public final String value;
    public final int mode;

    public SettingsAction(SettingsActivity activity, String s, int i) {
        this.mode = i;
        this.activity = activity;
        this.value = s;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        String s = this.value;
        SettingsActivity activity = this.activity;
        switch (i) {
            case 0:
                // getClass() null-checks the string before it is handed on.
                s.getClass();
                LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(activity);
                BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new SettingsShareTask(activity, s, null, 0));
                return unit;
            default:
                s.getClass();
                AlertDialog.Builder materialAlertDialogBuilder = new AlertDialog.Builder(activity);
                materialAlertDialogBuilder.setTitle(activity.getString(R.string.setting_confirm_share_full));
                materialAlertDialogBuilder.setMessage(activity.getString(R.string.setting_share_full_warning));
                materialAlertDialogBuilder.setPositiveButton(activity.getString(R.string.setting_continue_share), new DialogClickListener(activity, 2, s));
                materialAlertDialogBuilder.setNegativeButton(activity.getString(R.string.cancel), null);
                materialAlertDialogBuilder.show();
                return unit;
        }
    }
}
