/*
 * Polls a swipe-dismiss animation one frame at a time. run reposts itself on the view's animation
 * queue while the behavior's DragHelper reports that it is settling. Once settling stops, it calls
 * the behavior's DismissListener with the view, but only if notifyOnEnd is set.
 */
package unnamed;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

public final class DismissRunnable implements Runnable {

    public final SwipeDismissBehavior behavior;
    public final View view;
    public final boolean notifyOnEnd;

    public DismissRunnable(SwipeDismissBehavior swipeDismissBehavior, View view, boolean notify) {
        this.behavior = swipeDismissBehavior;
        this.view = view;
        this.notifyOnEnd = notify;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        DragHelper dragHelper = swipeDismissBehavior.a;
        View view = this.view;
        // A null DragHelper counts as finished, so the listener fires on the first run.
        if (dragHelper != null && dragHelper.isSettling()) {
            view.postOnAnimation(this);
        } else if (this.notifyOnEnd) {
            DismissListener listener = swipeDismissBehavior.b;
            if (listener != null) {
                listener.onDismiss(view);
            }
        }
    }
}
