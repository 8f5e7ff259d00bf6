package unnamed;

import android.content.Intent;
import android.view.View;

import com.quarazo.telnet.client.ui.diagnostics.SiteDiagnosticsActivity;
import com.quarazo.telnet.client.ui.home.MainActivity;

/**
 * Ids 0 and 1 close the screen, 2 runs the diagnostics coroutine on the background dispatcher, and
 * 3 exports. Any other id reconnects from the main screen.
 */
public final class SiteDiagnosticsClickListener implements View.OnClickListener {

    public final int id;

    public final SiteDiagnosticsActivity activity;

    public SiteDiagnosticsClickListener(SiteDiagnosticsActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                this.activity.finish();
                return;
            case 1:
                this.activity.finish();
                return;
            case 2:
                ActivityScope scope = AnimatorListenerBase.lifecycleScope(this.activity);
                TaskDispatcher primaryDispatcher = TaskDispatchers.primary;
                CoroutineBuilders.launch(scope, BackgroundDispatcher.instance, new ActivityCoroutine(this.activity, null, 6), 2);
                return;
            case 3:
                CoroutineBuilders.launch(AnimatorListenerBase.lifecycleScope(this.activity), null, new ExportPackageCoroutine(this.activity, null, 1), 3);
                return;
            default:
                Intent intent = new Intent(this.activity, MainActivity.class);
                // The device id is put as a long extra.
                intent.putExtra("connectDeviceId", (long) this.activity.deviceId);
                intent.setFlags(603979776);
                this.activity.startActivity(intent);
                // Finishing after startActivity removes the diagnostics screen from the back
                // stack.
                this.activity.finish();
        }
    }
}
