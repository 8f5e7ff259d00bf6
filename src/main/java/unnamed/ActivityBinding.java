package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.quarazo.telnet.client.R;

/** Views of activity_form_screen (FormScreenActivity). */
public final class ActivityBinding {
    public final LinearLayout root;
    public final MaterialToolbar toolbar;
    /** The area between the toolbar and the buttons; the keyboard carrier is added here. */
    public final FrameLayout rootLayout;
    public final FrameLayout viewport;
    public final ScrollView scrollView;
    public final LinearLayout formContent;
    public final TextView titleText;
    /** One row per field of the page. */
    public final LinearLayout formContainer;
    /** The page as text, shown instead of the fields when the page has no editable field. */
    public final TextView formField;
    public final Button submitButton;
    public final Button closeButton;

    public ActivityBinding(View view) {
        this.root = (LinearLayout) view;
        this.toolbar = view.findViewById(R.id.form_toolbar);
        this.rootLayout = view.findViewById(R.id.form_root_layout);
        this.viewport = view.findViewById(R.id.form_viewport);
        this.scrollView = view.findViewById(R.id.form_scroll);
        this.formContent = view.findViewById(R.id.form_content);
        this.titleText = view.findViewById(R.id.form_title);
        this.formContainer = view.findViewById(R.id.form_container);
        this.formField = view.findViewById(R.id.form_text);
        this.submitButton = view.findViewById(R.id.form_submit);
        this.closeButton = view.findViewById(R.id.form_close);
    }
}
