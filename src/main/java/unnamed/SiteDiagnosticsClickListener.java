/*
 * One listener class serves several controls on the diagnostics screen, and the constructor's id
 * chooses the action. Ids 0 and 1 close the screen. Id 2 launches ConnectCoroutine on the default
 * dispatcher, and id 3 runs the package export with its dialog. Any other id returns to
 * MainActivity, passing this device's id, and then closes the screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quarazo.telnet.client.ui.diagnostics.SiteDiagnosticsActivity;
import com.quarazo.telnet.client.ui.home.MainActivity;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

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
                // The activity's lifecycle scope cancels this work when the activity is destroyed.
                CoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this.activity);
                CoroutineDispatcher primaryDispatcher = Dispatchers.getDefault();
                BuildersKt.launch(scope, primaryDispatcher, CoroutineStart.DEFAULT, new ConnectCoroutine(this.activity, null, 6));
                return;
            case 3:
                // An empty context keeps the scope's own dispatcher, which is the main thread for
                // lifecycleScope, so the export dialog can be shown from this coroutine.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope3, continuation) -> ExportPackageCoroutineKt.exportPackageWithDialog(this.activity, continuation));
                return;
            default:
                Intent intent = new Intent(this.activity, MainActivity.class);
                // The device id is widened and stored as a long extra.
                intent.putExtra("connectDeviceId", (long) this.activity.deviceId);
                intent.setFlags(603979776);
                this.activity.startActivity(intent);
                // Finishing after starting MainActivity removes the diagnostics screen from the
                // back stack.
                this.activity.finish();
        }
    }
}
