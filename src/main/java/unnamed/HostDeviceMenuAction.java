package unnamed;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;

import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;
import com.quarazo.telnet.client.ui.add.EditDeviceActivity;
import com.quarazo.telnet.client.ui.diagnostics.SiteDiagnosticsActivity;
import com.quarazo.telnet.client.ui.home.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * A site action of the home list, run once the password check has passed (requestPasswordThen).
 * kind: 0 edit, 1 diagnostics, 2 export diagnostics package, 3 export site, 4 delete.
 */
public final class HostDeviceMenuAction implements Function0 {
    public final MainActivity activity;
    public final HostDeviceEntity device;
    public final int kind;

    public HostDeviceMenuAction(MainActivity activity, HostDeviceEntity device, int kind) {
        this.activity = activity;
        this.device = device;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        MainActivity activity = this.activity;
        HostDeviceEntity device = this.device;
        switch (kind) {
            case 0: {
                Intent intent = new Intent(activity, EditDeviceActivity.class);
                intent.putExtra("type", "edit");
                intent.putExtra("deviceId", device.getId());
                activity.startActivity(intent);
                break;
            }
            case 1: {
                Intent intent = new Intent(activity, SiteDiagnosticsActivity.class);
                intent.putExtra("deviceId", device.getId());
                activity.startActivity(intent);
                break;
            }
            case 2:
                // Export of the site's diagnostics package: the zip (DiagnosticsBundle) is built off
                // the main thread, then offered to other apps; a failure shows as a toast.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
                    try {
                        java.io.File file = DiagnosticsBundle.exportDiagnostics(activity, device.getId());
                        activity.runOnUiThread(() -> FileExportKt.shareFile(activity, file));
                    } catch (Exception e) {
                        String message = e.getMessage() != null ? e.getMessage() : activity.getString(R.string.unknown_error);
                        activity.runOnUiThread(() -> android.widget.Toast.makeText(activity,
                                activity.getString(R.string.export_package_failed, message), android.widget.Toast.LENGTH_SHORT).show());
                    }
                    return Unit.INSTANCE;
                });
                break;
            case 3:
                // Export of the site's config: read and turned into JSON off the main thread, then
                // saved locally or shared (ConfigSyncCoroutine -> writeConfigFile).
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        (scope, continuation) -> new ConfigSyncCoroutine(device, activity).invoke(continuation));
                break;
            default:
                // The device row goes with its function keys and operations; the list reloads
                // afterwards (SaveDeviceRoutine 1).
                new AlertDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.site_delete_title))
                        .setMessage(activity.getString(R.string.site_delete_message, device.getName()))
                        .setPositiveButton(activity.getString(R.string.site_action_delete), (dialog, which) -> {
                            MainViewModel vm = activity.mainViewModel;
                            BuildersKt.launch(ViewModelKt.getViewModelScope(vm), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                                    new SaveDeviceRoutine(vm, device, null, 1));
                        })
                        .setNegativeButton(activity.getString(R.string.cancel), null)
                        .show();
        }
        return Unit.INSTANCE;
    }
}
