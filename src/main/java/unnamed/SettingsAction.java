package unnamed;

import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.ui.settings.SettingsActivity;

/**
 * Action bound to a settings value. Mode 0 shares the value in the background. Any other mode asks
 * for confirmation first.
 */
public final class SettingsAction implements Action {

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
        UnitValue unit = UnitValue.INSTANCE;
        String s = this.value;
        SettingsActivity activity = this.activity;
        switch (i) {
            case 0:
                // Throws NullPointerException if the value is null.
                s.getClass();
                int i2 = SettingsActivity.classFlags;
                CoroutineScopeHolder scope = AnimatorListenerBase.lifecycleScope(activity);
                DefaultDispatcher2 defaultDispatcher = DefaultDispatcher.instance;
                // The share task runs on the IO dispatcher, in the scope obtained for this
                // activity.
                CoroutineBuilders.launch(scope, DispatcherDefaults.io, new SettingsShareTask(activity, s, null, 0), 2);
                return unit;
            default:
                s.getClass();
                int i3 = SettingsActivity.classFlags;
                AlertBuilder materialAlertDialogBuilder = new AlertBuilder(activity);
                materialAlertDialogBuilder.params.title = activity.getString(R.string.setting_confirm_share_full);
                AlertParams params = materialAlertDialogBuilder.params;
                params.message = activity.getString(R.string.setting_share_full_warning);
                // Only the positive button continues the share, passing the same value on. The
                // cancel button has no listener.
                materialAlertDialogBuilder.setPositiveButton(activity.getString(R.string.setting_continue_share), new DialogClickListener(activity, 2, s));
                materialAlertDialogBuilder.setNegativeButton(activity.getString(R.string.cancel), null);
                materialAlertDialogBuilder.show();
                return unit;
        }
    }
}
