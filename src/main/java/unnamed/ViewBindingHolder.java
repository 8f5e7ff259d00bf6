/*
 * Holds the protocol type sheet's views, found beforehand by the caller. The constructor only
 * stores the references, so a null argument stays null.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of sheet_protocol_type: root, cancel and OK buttons, and the list.
 */
public final class ViewBindingHolder {
    public final LinearLayout root;
    public final TextView cancelButton;
    public final TextView okButton;
    public final RecyclerView listView;

    public ViewBindingHolder(LinearLayout root, TextView cancelButton, TextView okButton, RecyclerView listView) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.listView = listView;
    }
}
