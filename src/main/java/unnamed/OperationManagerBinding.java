package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of activity_operation_manager: secondView is the add button, thirdView the empty-state
 * layout, fourthView the list.
 */
public final class OperationManagerBinding {
    public final LinearLayout root;
    public final TextView secondView;
    public final LinearLayout thirdView;
    public final RecyclerView fourthView;

    public OperationManagerBinding(LinearLayout root, TextView btnAddFnConfig, LinearLayout llNotDevice, RecyclerView rcvData) {
        this.root = root;
        this.secondView = btnAddFnConfig;
        this.thirdView = llNotDevice;
        this.fourthView = rcvData;
    }
}
