package unnamed;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.components.adapter.XAdapter;
import com.quarazo.telnet.client.components.adapter.core.RVHolder;
import com.quarazo.telnet.client.components.db.entity.HostDeviceOperateEntity;

/**
 * One adapter for the plain lists, chosen by kind: 3 the operations of a device
 * (item_host_device_operation_manager, HostDeviceOperateEntity rows), 4 encodings, 5 protocols, 6
 * terminal types (item_encoding, one name per row; the selected row shows through its selected
 * state).
 */
public final class EncodingListAdapter extends XAdapter<Object, RVHolder> {
    public final int kind;

    public EncodingListAdapter(int layoutId, int kind) {
        super(layoutId);
        this.kind = kind;
    }

    @Override
    public final void fillData(@NonNull RVHolder holder, int position, Object item) {
        if (kind == 3) {
            HostDeviceOperateEntity operation = (HostDeviceOperateEntity) item;
            ((TextView) holder.itemView.findViewById(R.id.tv_operation_name)).setText(operation != null ? operation.getName() : "");
            ((TextView) holder.itemView.findViewById(R.id.tv_operation_data)).setText(operation != null ? operation.getData() : "");
            // Its copy button reaches the touch listener's onItemChildClick.
            holder.addClickItemChild(R.id.btn_copy_operation);
            return;
        }
        ((TextView) holder.itemView.findViewById(R.id.tv_encoding_name)).setText(item != null ? item.toString() : "");
    }
}
