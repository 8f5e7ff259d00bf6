package unnamed;

import android.view.View;
import android.widget.EditText;

import com.quarazo.telnet.client.ui.terminal.FormScreenActivity;

/**
 * Updates {@code focusedInput} to track which EditText currently holds focus.
 * When an EditText gains focus, {@code focusedInput} is set to that view.
 * When focus is lost, {@code focusedInput} is left unchanged.
 */

public final class FormFocusListener implements View.OnFocusChangeListener {
    public final FormScreenActivity activity;
    public final EditText input;

    public FormFocusListener(FormScreenActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        FormScreenActivity n;
        // Losing focus leaves focusedInput untouched, so it keeps pointing at the last focused
        // field until another input gains focus.
        if (hasFocus) {
            n = activity;
            n.focusedInput = this.input;
        }
    }
}
