/*
 * Plays two roles through shared Object fields. Built from a Map, it is a key-value store: its
 * saved-state provider writes every key and value into a Bundle, and put pushes new values to
 * per-key MutableStateFlow holders. Built from views, it holds a sheet's layout. inflate finds the
 * four required children of sheet_encoding and builds the view form, or logs the missing id and
 * returns null. The generic fields mean different things per constructor, so put works only on a
 * Map-built instance; on others its Map cast throws ClassCastException.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.savedstate.SavedStateRegistry;

import com.quarazo.telnet.client.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.internal.NullSurrogateKt;

public final class SheetEncodingBinding {
    /**
     * In the Map form, values is the backing map, handler the SavedStateProvider, and listeners
     * and otherListeners map keys to MutableStateFlow holders. The view forms store views in these
     * fields instead.
     */
    public final Object values;
    public final Object handler;
    public final Object bindings;
    public final Object listeners;
    public final Object otherListeners;

    // The views of sheet_encoding under the names the sheets use; set by the sheet constructor
    // only.
    public LinearLayout root;
    public LinearLayout rootView;
    public TextView title;
    public RecyclerView list;
    public RecyclerView recyclerView;
    public TextView confirmButton;
    public TextView primaryActionText;
    public TextView cancelButton;
    public TextView secondaryActionText;


    public SheetEncodingBinding(Map map) {
        super();
        map.getClass();
        // Copying into a new LinkedHashMap keeps insertion order for the saved lists and detaches
        // the store from the caller's map.
        this.values = new LinkedHashMap<>(map);
        this.bindings = new LinkedHashMap<>();
        this.listeners = new LinkedHashMap<>();
        this.otherListeners = new LinkedHashMap<>();
        // Saves the values as the "keys" and "values" lists of a Bundle.
        this.handler = (SavedStateRegistry.SavedStateProvider) () -> {
            Bundle bundle = new Bundle();
            // Both lists come from the same map's iteration order, so the key and value at each
            // index belong together.
            bundle.putParcelableArrayList("keys", new ArrayList(((Map) this.values).keySet()));
            bundle.putParcelableArrayList("values", new ArrayList(((Map) this.values).values()));
            return bundle;
        };
    }

    /**
     * Only this constructor fills the typed fields, putting each view under two names.
     */
    public SheetEncodingBinding(LinearLayout root, TextView btnCancel, TextView btnOk, RecyclerView rcvDeviceShareExpiredOption, TextView tvSheetTitle) {
        this.handler = btnCancel;
        this.values = root;
        this.bindings = btnOk;
        this.listeners = rcvDeviceShareExpiredOption;
        this.otherListeners = tvSheetTitle;
        this.root = root;
        this.rootView = root;
        this.title = tvSheetTitle;
        this.list = rcvDeviceShareExpiredOption;
        this.recyclerView = rcvDeviceShareExpiredOption;
        this.confirmButton = btnOk;
        this.primaryActionText = btnOk;
        this.cancelButton = btnCancel;
        this.secondaryActionText = btnCancel;
    }

    /**
     * This form and the next fill only the generic fields; every typed view field stays null.
     */
    public SheetEncodingBinding(LinearLayout root, MaterialButton firstButton, MaterialButton secondButton, MaterialToolbar toolbar, TextView titleView) {
        this.values = root;
        this.bindings = firstButton;
        this.listeners = secondButton;
        this.otherListeners = toolbar;
        this.handler = titleView;
    }

    public SheetEncodingBinding(LinearLayout root, TextView text1, TextView text2, TextView text3, TextView text4, TextView text5) {
        this.handler = text1;
        this.values = text2;
        this.bindings = text3;
        this.listeners = text4;
        this.otherListeners = text5;
    }

    public static SheetEncodingBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.sheet_encoding, null, false);
        // id always names the view being looked up, so at the first null result it identifies the
        // missing child for the log message.
        int id = R.id.btn_cancel;
        TextView btnCancel = (TextView) view.findViewById(R.id.btn_cancel);
        if (btnCancel != null) {
            id = R.id.btn_ok;
            TextView btnOk = (TextView) view.findViewById(R.id.btn_ok);
            if (btnOk != null) {
                id = R.id.rcv_device_share_expired_option;
                RecyclerView optionList = (RecyclerView) view.findViewById(R.id.rcv_device_share_expired_option);
                if (optionList != null) {
                    id = R.id.tv_sheet_title;
                    TextView title = (TextView) view.findViewById(R.id.tv_sheet_title);
                    if (title != null) {
                        return new SheetEncodingBinding((LinearLayout) view, btnCancel, btnOk, optionList, title);
                    }
                }
            }
        }

        Log.e("SheetEncodingBinding", "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    public void put(Object value, String key) {
        final Object nullMarker = NullSurrogateKt.NULL;
        // A null key throws NullPointerException before anything is stored.
        key.getClass();
        Map values = (Map)this.values;
        values.put(key, value);
        // The value is stored in values first; the flows are updated only for keys that already
        // have a holder in either map.
        MutableStateFlow holder = (MutableStateFlow)((LinkedHashMap)this.listeners).get(key);
        if (holder != null) {
            // A null value is replaced by the NULL marker before setValue. Because value itself is
            // reassigned, the second block sees the marker and both holders get the same object.
            if (value == null) {
                value = nullMarker;
            }

            holder.setValue(value);
        }

        holder = (MutableStateFlow)((LinkedHashMap)this.otherListeners).get(key);
        if (holder != null) {
            if (value == null) {
                value = nullMarker;
            }

            holder.setValue(value);
        }

    }
}
