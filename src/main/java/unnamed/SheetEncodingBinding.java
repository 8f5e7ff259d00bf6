package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarazo.telnet.client.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The five fields mean different things depending on the constructor. Only the Map constructor
 * makes put usable, because put casts values to Map and the listener fields to LinkedHashMap.
 */
public final class SheetEncodingBinding {
    public final Object values;
    public final Object handler;
    public final Object bindings;
    public final Object listeners;
    public final Object otherListeners;


    /**
     * Copies the map, so later changes to the caller's map are not seen, and iteration keeps its
     * insertion order.
     */
    public SheetEncodingBinding(Map map) {
        super();
        map.getClass();
        this.values = new LinkedHashMap<>(map);
        this.bindings = new LinkedHashMap<>();
        this.listeners = new LinkedHashMap<>();
        this.otherListeners = new LinkedHashMap<>();
        this.handler = new SavedStateCallback(3, this);
    }

    public SheetEncodingBinding(LinearLayout root, TextView btnCancel, TextView btnOk, RecyclerView rcvDeviceShareExpiredOption, TextView tvSheetTitle) {
        this.handler = btnCancel;
        this.values = root;
        this.bindings = btnOk;
        this.listeners = rcvDeviceShareExpiredOption;
        this.otherListeners = tvSheetTitle;
    }

    public SheetEncodingBinding(LinearLayout root, MaterialButton firstButton, MaterialButton secondButton, MaterialToolbar toolbar, TextView titleView) {
        this.values = root;
        this.bindings = firstButton;
        this.listeners = secondButton;
        this.otherListeners = toolbar;
        this.handler = titleView;
    }

    /**
     * The root view is accepted but not stored.
     */
    public SheetEncodingBinding(LinearLayout root, TextView text1, TextView text2, TextView text3, TextView text4, TextView text5) {
        this.handler = text1;
        this.values = text2;
        this.bindings = text3;
        this.listeners = text4;
        this.otherListeners = text5;
    }

    /**
     * id always holds the last ID looked up, so the log names the first missing view. Returns null
     * instead of throwing. The layout root must be a LinearLayout for the cast.
     */
    public static SheetEncodingBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.sheet_encoding, null, false);
        int id = R.id.btn_cancel;
        TextView btnCancel = (TextView) ViewLookup.findChildById(view, R.id.btn_cancel);
        if (btnCancel != null) {
            id = R.id.btn_ok;
            TextView btnOk = (TextView) ViewLookup.findChildById(view, R.id.btn_ok);
            if (btnOk != null) {
                id = R.id.rcv_device_share_expired_option;
                RecyclerView optionList = (RecyclerView) ViewLookup.findChildById(view, R.id.rcv_device_share_expired_option);
                if (optionList != null) {
                    id = R.id.tv_sheet_title;
                    TextView title = (TextView) ViewLookup.findChildById(view, R.id.tv_sheet_title);
                    if (title != null) {
                        return new SheetEncodingBinding((LinearLayout) view, btnCancel, btnOk, optionList, title);
                    }
                }
            }
        }

        Logger.error("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    /**
     * The values map stores the raw value, null included. Listeners get the NULL_VALUE marker
     * instead of null. Once replaced, the marker is also what the second listener sees.
     */
    public void put(Object value, String key) {
        final MarkerSymbol nullMarker = FlowSentinels.NULL_VALUE;
        key.getClass();
        Map values = (Map)this.values;
        values.put(key, value);
        StateHolder holder = (StateHolder)((LinkedHashMap)this.listeners).get(key);
        if (holder != null) {
            if (value == null) {
                value = nullMarker;
            }

            holder.updateState((Object) null, value);
        }

        holder = (StateHolder)((LinkedHashMap)this.otherListeners).get(key);
        if (holder != null) {
            if (value == null) {
                value = nullMarker;
            }

            holder.updateState((Object) null, value);
        }

    }
}
