/*
 * Handles two callbacks for a form screen and hands both to the activity it wraps. It pads the
 * form view to fit the window insets. It also dispatches toolbar menu clicks, which either toggle
 * the on-screen keyboard or send a refresh command.
 */
package unnamed;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.ui.terminal.FormScreenActivity;

public final class FormScreenListener implements Toolbar.OnMenuItemClickListener, OnApplyWindowInsetsListener {
    public final FormScreenActivity activity;

    public FormScreenListener(FormScreenActivity formScreenActivity) {
        this.activity = formScreenActivity;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insetsData) {
        WindowInsetsCompat insetsCompat = insetsData;
        Insets systemInsets = insetsCompat.getInsets(519);
        Insets imeInsets = insetsCompat.getInsets(8);
        systemInsets.toString();
        imeInsets.toString();
        int padding = this.activity.dpToPx(12);
        // The sides and top get their inset plus a fixed 12 dp margin, while the bottom takes the
        // larger of the two bottom insets with no margin; for example, a 48 px bar inset and a 300
        // px imeInsets bottom give a bottom padding of 300.
        view.setPadding(systemInsets.left + padding, systemInsets.top + padding, systemInsets.right + padding, Math.max(systemInsets.bottom, imeInsets.bottom));
        // Returning CONSUMED stops these insets at this view, so child views do not receive them.
        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        FormScreenActivity formScreenActivity = this.activity;
        if (itemId == R.id.action_form_keyboard) {
            formScreenActivity.setKeyboardVisible(!formScreenActivity.keyboardVisible);
            return true;
        } else if (itemId != R.id.action_form_refresh) {
            return false;
        } else {
            formScreenActivity.sendCommand(new ClientCommand("refresh", 28, "", null));
            return true;
        }
    }
}
