/*
 * Four target states for a view, applied by applyState. REMOVED detaches the view from a ViewGroup
 * parent, and the other three set the matching visibility. from maps an int to a state through the
 * companion.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public enum VisibilityState {

    // 移除
    REMOVED,

    // 可见
    VISIBLE,

    // 消失
    GONE,

    // 隐藏
    INVISIBLE;

    public static final VisibilityStateCompanion Companion = new VisibilityStateCompanion();

    /**
     * Delegates to VisibilityStateCompanion.fromValue, which defines the int-to-state mapping.
     */
    public static final VisibilityState from(int value) {
        return VisibilityStateCompanion.fromValue(value);
    }

    public final void applyState(View view) {
        // The switch dispatches on ordinal, so the constants must stay in the order REMOVED,
        // VISIBLE, GONE, INVISIBLE.
        switch (this.ordinal()) {
            case 0:
                ViewGroup container = null;
                ViewParent parent = view.getParent();
                if (parent instanceof ViewGroup) {
                    container = (ViewGroup) parent;
                }

                // A view with no parent, or whose parent is not a ViewGroup, is left as it is.
                if (container != null) {
                    if (DebugLog.isLoggable(2)) {
                        view.toString();
                        container.toString();
                    }

                    container.removeView(view);
                }
                break;
            case 1:
                if (DebugLog.isLoggable(2)) {
                    view.toString();
                }

                view.setVisibility(0);
                break;
            case 2:
                if (DebugLog.isLoggable(2)) {
                    view.toString();
                }

                view.setVisibility(8);
                break;
            case 3:
                if (DebugLog.isLoggable(2)) {
                    view.toString();
                }

                view.setVisibility(4);
        }

    }
}
