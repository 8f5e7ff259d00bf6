/*
 * Turns a row position into a HostDeviceEntity through the activity's adapter. A tap hands that
 * entity to MainActivity.connectDevice. A long press gives a SiteActionsDialog a
 * HostDeviceCallback of kind 2 bound to the same device and shows it under the tag site_actions.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.quarazo.telnet.client.components.adapter.core.OnItemTouchEventListener;
import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;
import com.quarazo.telnet.client.ui.home.MainActivity;

/** Rows of the home list: a tap connects the device, a long press opens its SiteActionsDialog. */
public final class DeviceTouchListener implements OnItemTouchEventListener {
    public final MainActivity activity;

    public DeviceTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(@NonNull View view, int position) {
        HostDeviceEntity device = activity.adapter.getItem(position);
        // A position with no item is ignored.
        if (device != null) {
            activity.connectDevice(device);
        }
    }

    @Override
    public final void onItemChildClick(@NonNull View view, int position) {
    }

    @Override
    public final boolean onItemLongClick(@NonNull View view, int position) {
        HostDeviceEntity device = activity.adapter.getItem(position);
        if (device == null) {
            // Returning false leaves the long press unhandled when the position has no item.
            return false;
        }
        SiteActionsDialog dialog = new SiteActionsDialog();
        // The callback is set before show, so it is in place when the dialog opens.
        dialog.actionCallback = new HostDeviceCallback(activity, 2, device);
        dialog.show(activity.getSupportFragmentManager(), "site_actions");
        return true;
    }
}
