/*
 * Bottom sheet for choosing a terminal type among VT220, VT100 and XTERM. onCreateView inflates
 * the sheet binding. onViewCreated sets the title, sets up the list with a vertical divider, fills
 * the adapter and wires the confirm and cancel buttons. It then preselects the row matching
 * terminalType. The binding is only assigned in onCreateView, so onViewCreated relies on running
 * after it.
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

import java.util.ArrayList;

public final class TerminalTypeFragment extends BottomSheetDialogFragment {

    public SheetEncodingBinding binding;

    public EditDeviceCallback callback;

    public final EncodingListAdapter adapter = new EncodingListAdapter(R.layout.item_encoding, 6);
    /**
     * Read in onViewCreated to choose the preselected row; it defaults to VT220.
     */
    public String terminalType = "VT220";

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = SheetEncodingBinding.inflate(getLayoutInflater());
        return (LinearLayout) binding.root;
    }

    @Override
    public final void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) binding.title).setText(R.string.select_type_title);
        final RecyclerView list = (RecyclerView) binding.list;
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        final DividerItemDecoration divider = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        // getDrawable can return null, and in that case the divider keeps its default drawable.
        final Drawable drawable = requireContext().getDrawable(R.drawable.devices_shape_divider);
        if (drawable != null) {
            divider.setDrawable(drawable);
        }
        ((RecyclerView) binding.list).addItemDecoration(divider);
        ((RecyclerView) binding.list).setAdapter(adapter);
        final ArrayList<Object> items = new ArrayList<>();
        items.add("VT220");
        items.add("VT100");
        items.add("XTERM");
        adapter.setData(items);
        ((TextView) binding.confirmButton).setOnClickListener(new TerminalTypeClickListener(this, 0));
        binding.cancelButton.setOnClickListener(new TerminalTypeClickListener(this, 1));
        final int index;
        // The indices must follow the order in which items were added above; any other value,
        // including VT220, selects row 0.
        switch (terminalType) {
            case "VT100" -> index = 1;
            case "XTERM" -> index = 2;
            default -> index = 0;
        }
        adapter.getSelector().select(index);
        adapter.setOnItemTouchListener(new RecyclerTouchListener(6, this));
    }
}
