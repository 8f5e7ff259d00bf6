/*
 * Routes every click to one of three actions, chosen by the kind fixed at construction. The target
 * and delegate objects are cast to a different type for each kind.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import com.quarazo.telnet.client.components.adapter.core.RVHolder;
import com.quarazo.telnet.client.ui.add.EditDeviceActivity;

public final class ClickListener implements View.OnClickListener {

    /**
     * Cast per kind: an edit activity, a view holder, or a transient bar.
     */
    public final Object target;
    public final int kind;
    /**
     * Used only by kind 0 (a switch) and the default branch (a click listener).
     */
    public final Object delegate;

    public final void onClick(View view) {
        switch (kind) {
            // The screen is marked dirty before the switch is toggled.
            case 0: {
                EditDeviceActivity activity = (EditDeviceActivity) target;
                SwitchCompat switchView = (SwitchCompat) delegate;
                activity.markDirty();
                switchView.toggle();
                break;
            }

            // Forwards the tapped child view together with the holder's current binding-adapter
            // position.
            case 1:
                ((RVHolder) target).getOnItemTouchEventListener().onItemChildClick(view, ((RVHolder) target).getBindingAdapterPosition());

                break;

            default: {
                BaseTransientBottomBar guard = (BaseTransientBottomBar) target;
                ((View.OnClickListener) delegate).onClick(view);
                guard.dismiss();
            }
        }
    }

    public ClickListener(Object target, int kind, Object delegate) {
        this.target = target;
        this.kind = kind;
        this.delegate = delegate;
    }
}
