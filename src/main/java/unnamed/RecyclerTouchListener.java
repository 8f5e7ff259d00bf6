package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.components.adapter.XAdapter;
import com.quarazo.telnet.client.components.adapter.core.OnItemTouchEventListener;
import com.quarazo.telnet.client.components.db.entity.HostDeviceOperateEntity;
import com.quarazo.telnet.client.ui.operate.EditDeviceOperateActivity;
import com.quarazo.telnet.client.ui.operate.OperationManagerActivity;

/**
 * Row touches of the lists built on EncodingListAdapter, chosen by kind: 0 the operations list of
 * OperationManagerActivity, 4 the encoding sheet, 5 the protocol sheet, 6 the terminal type sheet.
 * In the sheets a tap selects the row; the sheet's OK button reads the selection.
 */
public final class RecyclerTouchListener implements OnItemTouchEventListener {
    public final int kind;
    public final Object owner;

    public RecyclerTouchListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onItemClick(@NonNull View view, int position) {
        switch (kind) {
            case 4:
                ((XAdapter) ((EncodingSelectorFragment) owner).adapter).getSelector().select(position);
                return;
            case 5:
                ((ProtocolTypeSheet) owner).typeAdapter.getSelector().select(position);
                return;
            case 6:
                ((TerminalTypeFragment) owner).adapter.getSelector().select(position);
                return;
            default:
                // Kind 0: the operations screen's row tap edits the operation.
                openOperation(position, "edit");
        }
    }

    @Override
    public final void onItemChildClick(@NonNull View view, int position) {
        // Kind 0: the row's copy button opens a new operation filled from this one.
        if (kind == 0 && view.getId() == R.id.btn_copy_operation) {
            openOperation(position, "copy");
        }
    }

    /** Opens EditDeviceOperateActivity for the operation at position, as "edit" or "copy". */
    private void openOperation(int position, String type) {
        OperationManagerActivity activity = (OperationManagerActivity) owner;
        HostDeviceOperateEntity operation = (HostDeviceOperateEntity) activity.adapter.getItem(position);
        if (operation == null) {
            return;
        }
        Intent intent = new Intent(activity, EditDeviceOperateActivity.class);
        intent.putExtra("deviceId", activity.deviceId);
        intent.putExtra("deviceOperationId", operation.getId());
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    public final boolean onItemLongClick(@NonNull View view, int position) {
        return false;
    }
}
