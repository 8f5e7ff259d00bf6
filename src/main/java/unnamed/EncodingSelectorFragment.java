/*
 * Shows a bottom sheet of twelve fixed character encodings with the row matching charsetName
 * selected. onCreateView inflates the layout into binding. onViewCreated then sets up the
 * RecyclerView with a linear layout, a divider and the adapter, fills the list, and wires the two
 * action texts and the row touches to listeners that receive this fragment. charsetName has to be
 * set before the view is created for the preselection to reflect it.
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

import java.nio.charset.Charset;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class EncodingSelectorFragment extends BottomSheetDialogFragment {

    /**
     * One adapter per fragment instance. onViewCreated refills it with setData every time the view
     * is built, so the list is not duplicated.
     */
    public final XAdapter adapter = new EncodingListAdapter(R.layout.item_encoding, 4);
    /**
     * Assigned in onCreateView. Any read before that throws through the uninitialised-property
     * check.
     */
    public SheetEncodingBinding binding;
    /**
     * Read in onViewCreated to choose the preselected row; nothing in this class changes it after
     * construction.
     */
    public String charsetName;
    public EditDeviceCallback deviceCallback;

    /**
     * charsetName starts as the name of Charsets.UTF_8, so an unset value preselects the first row.
     */
    public EncodingSelectorFragment() {
        Charset charset = Charsets.UTF_8;
        this.charsetName = charset.name();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        layoutInflater.getClass();
        // Inflates with the fragment's own getLayoutInflater. The inflater argument is only
        // null-checked.
        SheetEncodingBinding a = SheetEncodingBinding.inflate(getLayoutInflater());
        this.binding = a;
        LinearLayout linearLayout = (LinearLayout) a.rootView;
        linearLayout.getClass();
        return linearLayout;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        super.onViewCreated(view, bundle);
        SheetEncodingBinding sheetEncodingBinding = this.binding;
        if (sheetEncodingBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView = (RecyclerView) sheetEncodingBinding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        // If the divider drawable cannot be loaded, the decoration keeps its default divider
        // instead of failing.
        Drawable drawable = requireContext().getDrawable(R.drawable.devices_shape_divider);
        if (drawable != null) {
            dividerItemDecoration.setDrawable(drawable);
        }
        SheetEncodingBinding sheetEncodingBinding2 = this.binding;
        if (sheetEncodingBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((RecyclerView) sheetEncodingBinding2.recyclerView).addItemDecoration(dividerItemDecoration);
        SheetEncodingBinding sheetEncodingBinding3 = this.binding;
        if (sheetEncodingBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((RecyclerView) sheetEncodingBinding3.recyclerView).setAdapter(this.adapter);
        // The order of this list matters. The index chosen further down assumes exactly this
        // sequence, so adding or moving an entry means updating both places.
        ArrayList arrayList = new ArrayList();
        String name = Charsets.UTF_8.name();
        name.getClass();
        arrayList.add(name);
        String name2 = Charsets.UTF_16.name();
        name2.getClass();
        arrayList.add(name2);
        String name3 = Charsets.UTF_16BE.name();
        name3.getClass();
        arrayList.add(name3);
        String name4 = Charsets.UTF_16LE.name();
        name4.getClass();
        arrayList.add(name4);
        String name5 = Charsets.US_ASCII.name();
        name5.getClass();
        arrayList.add(name5);
        String name6 = Charsets.ISO_8859_1.name();
        name6.getClass();
        arrayList.add(name6);
        arrayList.add("GB2312");
        arrayList.add("GBK");
        arrayList.add("GB18030");
        arrayList.add("Big5");
        arrayList.add("Shift_JIS");
        arrayList.add("EUC-KR");
        this.adapter.setData(arrayList);
        SheetEncodingBinding sheetEncodingBinding4 = this.binding;
        if (sheetEncodingBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((TextView) sheetEncodingBinding4.primaryActionText).setOnClickListener(new EncodingClickListener(this, 0));
        SheetEncodingBinding sheetEncodingBinding5 = this.binding;
        if (sheetEncodingBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((TextView) sheetEncodingBinding5.secondaryActionText).setOnClickListener(new EncodingClickListener(this, 1));
        // Preselect the current encoding; unknown names fall back to the first entry
        String str = this.charsetName;
        // The comparison is exact and case-sensitive. For example "utf-8" matches nothing, stays
        // at 0 and selects UTF-8, while "GBK" selects index 7.
        int i = 0;
        if (Intrinsics.areEqual(str, Charsets.UTF_8.name())) {
            i = 0;
        } else if (Intrinsics.areEqual(str, Charsets.UTF_16.name())) {
            i = 1;
        } else if (Intrinsics.areEqual(str, Charsets.UTF_16BE.name())) {
            i = 2;
        } else if (Intrinsics.areEqual(str, Charsets.UTF_16LE.name())) {
            i = 3;
        } else if (Intrinsics.areEqual(str, Charsets.US_ASCII.name())) {
            i = 4;
        } else if (Intrinsics.areEqual(str, Charsets.ISO_8859_1.name())) {
            i = 5;
        } else if (Intrinsics.areEqual(str, "GB2312")) {
            i = 6;
        } else if (Intrinsics.areEqual(str, "GBK")) {
            i = 7;
        } else if (Intrinsics.areEqual(str, "GB18030")) {
            i = 8;
        } else if (Intrinsics.areEqual(str, "Big5")) {
            i = 9;
        } else if (Intrinsics.areEqual(str, "Shift_JIS")) {
            i = 10;
        } else if (Intrinsics.areEqual(str, "EUC-KR")) {
            i = 11;
        }
        // The selection is applied after setData, so the index refers to the list just loaded.
        this.adapter.getSelector().select(i);
        // Row touches are handled by a listener with kind 4 that receives this fragment.
        this.adapter.setOnItemTouchListener(new RecyclerTouchListener(4, this));
    }
}
