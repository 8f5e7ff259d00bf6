package unnamed;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Views of activity_fn_manager: FnManagerActivity reads them as first (root), second
 * (ll_not_device), third (rcv_data) and fourth (toolbar); its list observer reads the empty view
 * as firstView and the list as secondView.
 */
public final class FnManagerBinding {
    public final LinearLayout first;
    public final LinearLayout second;
    public final RecyclerView third;
    public final MaterialToolbar fourth;

    public final LinearLayout firstView;
    public final RecyclerView secondView;

    public FnManagerBinding(LinearLayout root, LinearLayout llNotDevice, RecyclerView rcvData, MaterialToolbar toolbar) {
        this.first = root;
        this.second = llNotDevice;
        this.third = rcvData;
        this.fourth = toolbar;
        this.firstView = llNotDevice;
        this.secondView = rcvData;
    }
}
