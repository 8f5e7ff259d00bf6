/*
 * Turns a tap on a row of the function-key list into a launch of the key editor. The row's name is
 * taken from the activity's adapter at the tapped position and sent as extra "deviceFnName",
 * together with the activity's deviceId as "deviceId". Child clicks do nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.quarazo.telnet.client.components.adapter.core.OnItemTouchEventListener;
import com.quarazo.telnet.client.ui.fn.EditDeviceFnActivity;
import com.quarazo.telnet.client.ui.fn.FnManagerActivity;

/**
 * Row touches of FnManagerActivity's key list (kind 20): a tap opens EditDeviceFnActivity for that
 * key of the device.
 */
public final class ItemTouchListenerImpl implements OnItemTouchEventListener {
    public final int kind;
    public final FnManagerActivity activity;

    public ItemTouchListenerImpl(int kind, FnManagerActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(@NonNull View view, int position) {
        // The cast throws ClassCastException if the item is not a String. A null item returns
        // without starting anything.
        String name = (String) activity.adapter.getItem(position);
        if (name == null) {
            return;
        }
        Intent intent = new Intent(activity, EditDeviceFnActivity.class);
        intent.putExtra("deviceId", activity.deviceId);
        intent.putExtra("deviceFnName", name);
        activity.startActivity(intent);
    }

    @Override
    public final void onItemChildClick(@NonNull View view, int position) {
    }

    @Override
    public final boolean onItemLongClick(@NonNull View view, int position) {
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
