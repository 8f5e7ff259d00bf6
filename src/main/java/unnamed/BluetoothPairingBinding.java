/*
 * Holds the views of the Bluetooth pairing layout. The constructor looks each one up by id once,
 * from the inflated root, so the fields are set for the binding's whole life.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.quarazo.telnet.client.R;

/** Views of activity_bluetooth_pairing; ViewActionDispatcher 1 names the scan button secondaryView. */
public final class BluetoothPairingBinding {
    public final LinearLayout root;
    public final MaterialToolbar toolbar;
    public final MaterialButton secondaryView;
    public final TextView statusView;
    public final ListView deviceList;

    /**
     * rootView must be a LinearLayout, or the cast throws; an id the layout lacks leaves its field
     * null.
     */
    public BluetoothPairingBinding(View rootView) {
        this.root = (LinearLayout) rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.secondaryView = rootView.findViewById(R.id.btn_scan);
        this.statusView = rootView.findViewById(R.id.tv_bt_status);
        this.deviceList = rootView.findViewById(R.id.lv_bt_devices);
    }
}
