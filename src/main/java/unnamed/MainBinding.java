/*
 * Holds the views of the home screen's layout as final fields, set once by the constructor. There
 * is no logic, so callers read the fields directly.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** Views of activity_main (the home screen). */
public final class MainBinding {
    public final MaterialButton btnAddDevice;
    public final FloatingActionButton fabAdd;
    /** ll_not_device: shown when no device is stored. */
    public final LinearLayout emptyView;
    public final RecyclerView rcvData;
    /**
     * The layout's root view.
     */
    public final CoordinatorLayout root;
    public final MaterialToolbar toolbar;
    public final TextView tvEmptyVersion;

    /**
     * Arguments are positional and go in this order: emptyView comes third, between fabAdd and
     * rcvData, and tvEmptyVersion comes last.
     */
    public MainBinding(MaterialButton btnAddDevice, FloatingActionButton fabAdd, LinearLayout emptyView,
            RecyclerView rcvData, CoordinatorLayout root, MaterialToolbar toolbar, TextView tvEmptyVersion) {
        this.btnAddDevice = btnAddDevice;
        this.fabAdd = fabAdd;
        this.emptyView = emptyView;
        this.rcvData = rcvData;
        this.root = root;
        this.toolbar = toolbar;
        this.tvEmptyVersion = tvEmptyVersion;
    }
}
