/*
 * Adapts a ConsoleActivity to two callback interfaces. Key meta-state changes and window-inset
 * application are forwarded to static methods on the activity, and the insets those methods return
 * are passed back as they are.
 */
package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import org.talrelix.ConsoleActivity;
import org.talrelix.service.TerminalKeyListener;

public final class ConsoleMetaListener implements OnApplyWindowInsetsListener, TerminalKeyListener.MetaStateListener {
    public final ConsoleActivity activity;

    public ConsoleMetaListener(ConsoleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMetaStateChanged(int metaState) {
        ConsoleActivity.t(activity, metaState);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        return ConsoleActivity.I(activity, view, windowInsets);
    }
}
