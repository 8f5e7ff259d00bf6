/*
 * Finds the views of the domain whitelist screen once, from the inflated root. That root must be a
 * LinearLayout or the cast throws. The other fields are looked up by id, so a layout without one
 * of these ids leaves that field null.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.quarazo.telnet.client.R;

/** Views of activity_domain_whitelist. */
public final class DomainWhitelistBinding {
    public final LinearLayout root;
    public final MaterialToolbar toolbar;
    public final EditText domainInput;
    public final MaterialButton addButton;
    public final ListView domainList;
    public final TextView emptyText;

    public DomainWhitelistBinding(View rootView) {
        this.root = (LinearLayout) rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        // The text field and add button take a new domain; the list and the empty-state text show
        // the stored ones.
        this.domainInput = rootView.findViewById(R.id.et_domain);
        this.addButton = rootView.findViewById(R.id.btn_add_domain);
        this.domainList = rootView.findViewById(R.id.lv_domains);
        this.emptyText = rootView.findViewById(R.id.tv_domains_empty);
    }
}
