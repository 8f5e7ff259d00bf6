package unnamed;

import com.blankj.utilcode.util.ToastUtils;
import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.ui.about.AboutActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The about screen's observers of the view model, by kind: 0 activated (the request was
 * accepted), 1 activationError (the refusal or failure message), 2 activationStateLiveData
 * (ActivationStatusCheck: 1 activated, 2 not active, 3 unknown device, 4 query failed), 3 activating
 * (a request is running).
 */
public final class StatusCallback implements Function1<Object, Object> {
    public final AboutActivity activity;
    public final int kind;

    public StatusCallback(AboutActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        AboutActivity activity = this.activity;
        switch (kind) {
            case 0:
                if (Boolean.TRUE.equals(value)) {
                    // Accepted: the server still has to confirm the device, so it shows as pending.
                    ToastUtils.showShort(activity.getString(R.string.activation_request_sent), new Object[0]);
                    activity.updateStatusViews(2);
                }
                break;
            case 1:
                if (value != null) {
                    ToastUtils.showLong((String) value, new Object[0]);
                }
                break;
            case 2:
                int state = (Integer) value;
                if (state == 4) {
                    ToastUtils.showLong(activity.getString(R.string.unknown_network_error), new Object[0]);
                }
                // An unknown device (or an unanswered query) may ask for activation; a known one
                // that is not active yet waits for the server.
                activity.updateStatusViews(state == 3 || state == 4 ? 1 : state);
                break;
            default:
                boolean running = Boolean.TRUE.equals(value);
                activity.binding.activateButton.setEnabled(!running);
                activity.binding.activateButton.setText(activity.getString(running ? R.string.activation_running : R.string.activate));
                break;
        }
        return Unit.INSTANCE;
    }
}
