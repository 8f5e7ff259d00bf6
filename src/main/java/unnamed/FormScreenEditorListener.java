/*
 * Submits the activity's current field when the keyboard's Done action fires or when Enter is
 * pressed.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.quarazo.telnet.client.ui.terminal.FormScreenActivity;

public final class FormScreenEditorListener implements TextView.OnEditorActionListener {
    public final FormScreenActivity activity;

    public FormScreenEditorListener(FormScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Any action other than Done counts only when it carries an Enter key event. Anything else
        // returns false and is left to default handling.
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            if (!(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                return false;
            }
            // Enter key-up is consumed without submitting, so a single press submits once, on
            // key-down.
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
        }
        activity.submitField(activity.currentField);

        return true;
    }
}
