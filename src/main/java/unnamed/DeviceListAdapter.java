package unnamed;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.components.adapter.XAdapter;
import com.quarazo.telnet.client.components.adapter.core.RVHolder;
import com.quarazo.telnet.client.components.db.entity.HostDeviceFnEntity;
import com.quarazo.telnet.client.ui.fn.FnManagerActivity;

import java.util.ArrayList;

/**
 * FnManagerActivity's list: one row per fixed key name (ESC, CTRL, arrows, F1-F12), showing the
 * stored mapping of that key from items, the device's function-key rows.
 */
public final class DeviceListAdapter extends XAdapter<String, RVHolder> {
    public final FnManagerActivity activity;
    /** The stored rows; filled by the activity's observer before setData. */
    public final ArrayList items = new ArrayList();

    public DeviceListAdapter(FnManagerActivity activity) {
        super(R.layout.item_host_device_fn_manager);
        this.activity = activity;
    }

    @Override
    public final void fillData(@NonNull RVHolder holder, int position, String name) {
        HostDeviceFnEntity stored = null;
        for (Object row : items) {
            if (((HostDeviceFnEntity) row).getName().equals(name)) {
                stored = (HostDeviceFnEntity) row;
                break;
            }
        }
        ((TextView) holder.itemView.findViewById(R.id.tv_fn_name)).setText(name);
        TextView data = holder.itemView.findViewById(R.id.tv_fn_data);
        TextView describe = holder.itemView.findViewById(R.id.tv_fn_des);
        if (stored == null) {
            data.setText(activity.getString(R.string.fn_not_mapped));
            describe.setText("");
        } else {
            data.setText(stored.getData());
            describe.setText(stored.getDescribe());
        }
    }
}
