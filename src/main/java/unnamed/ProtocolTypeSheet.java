/*
 * A bottom sheet for picking a connection protocol from five fixed types. onCreateView inflates
 * the layout and binds the cancel button, ok button and list, and throws at once if any of them is
 * missing. onViewCreated sets up the list, divider, adapter and button listeners, then preselects
 * the row that matches selectedType.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.components.adapter.XAdapter;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ProtocolTypeSheet extends BottomSheetDialogFragment {
    public ViewBindingHolder binding;

    public final EncodingListAdapter typeAdapter = new EncodingListAdapter(R.layout.item_encoding, 5);
    /**
     * Names the protocol row to preselect; any value outside the five listed types falls back to
     * row 0.
     */
    public String selectedType = "telnet";
    public EditDeviceCallback selection;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The layout is inflated with no parent, so no container-based layout params are generated
        // for the root.
        View viewInflate = getLayoutInflater().inflate(R.layout.sheet_protocol_type, (ViewGroup) null, false);
        // i holds the id currently being looked up, so the exception at the end names the first
        // view that was missing.
        int i = R.id.btn_cancel;
        TextView textView = (TextView) viewInflate.findViewById(R.id.btn_cancel);
        if (textView != null) {
            i = R.id.btn_ok;
            TextView textView2 = (TextView) viewInflate.findViewById(R.id.btn_ok);
            if (textView2 != null) {
                i = R.id.rcv_device_share_expired_option;
                RecyclerView recyclerView = (RecyclerView) viewInflate.findViewById(R.id.rcv_device_share_expired_option);
                if (recyclerView != null) {
                    // The root view is cast to LinearLayout, so the layout's root must be a
                    // LinearLayout.
                    LinearLayout linearLayoutA = (LinearLayout) viewInflate;
                    this.binding = new ViewBindingHolder(linearLayoutA, textView, textView2, recyclerView);
                    return linearLayoutA;
                }
            }
        }
        // This is reached only when one of the three lookups returns null, and the message
        // includes the resource name of that id.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        ViewBindingHolder binding = this.binding;
        // Each read of binding repeats this check, which fails with an uninitialized-property
        // error if onCreateView has not set it.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView = (RecyclerView) binding.listView;
        int i2 = 0;
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        // The custom drawable is used only if it loads; otherwise the decoration keeps its default
        // divider.
        Drawable drawable = requireContext().getDrawable(R.drawable.devices_shape_divider);
        if (drawable != null) {
            dividerItemDecoration.setDrawable(drawable);
        }

        ViewBindingHolder binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding3.listView.addItemDecoration(dividerItemDecoration);
        ViewBindingHolder binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView listView = (RecyclerView) binding2.listView;
        XAdapter xAdapter = this.typeAdapter;
        listView.setAdapter(xAdapter);
        // The order of this list fixes the row indices used below: telnet 0, tn3270 1, tn5250 2,
        // ssh 3, web 4.
        ArrayList arrayList = new ArrayList();
        arrayList.add("telnet");
        arrayList.add("tn3270");
        arrayList.add("tn5250");
        arrayList.add("ssh");
        arrayList.add("web");
        xAdapter.setData(arrayList);
        ViewBindingHolder binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The cancel button gets listener kind 0 and the ok button gets kind 1.
        binding4.cancelButton.setOnClickListener(new DialogConfirmClickListener(this, 0));
        ViewBindingHolder binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding5.okButton.setOnClickListener(new DialogConfirmClickListener(this, 1));

        String str = this.selectedType;
        // The hashCode switch plus an equals check maps selectedType to its row, so "ssh" gives 3.
        // "telnet", and any string that matches no case or fails equals, leaves i2 at 0.
        switch (str.hashCode()) {
            case -877383774:
                str.equals("telnet");
                break;
            case -870829326:
                if (str.equals("tn3270")) {
                    i2 = 1;
                }
                break;
            case -870769806:
                if (str.equals("tn5250")) {
                    i2 = 2;
                }
                break;
            case 114184:
                if (str.equals("ssh")) {
                    i2 = 3;
                }
                break;
            case 117588:
                if (str.equals("web")) {
                    i2 = 4;
                }
                break;
            default:
                break;
        }

        xAdapter.getSelector().select(i2);
        xAdapter.setOnItemTouchListener(new RecyclerTouchListener(5, this));
    }
}
