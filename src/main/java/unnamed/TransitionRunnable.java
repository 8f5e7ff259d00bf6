/*
 * Runnable tied to one operation of a group, with the action chosen by mode. Mode 0 applies the
 * operation's visibility state to its fragment's view, but only while the operation is still in
 * the group's pending list. Any other mode removes the operation from both the pending and running
 * lists.
 */
package unnamed;

import android.view.View;

public final class TransitionRunnable implements Runnable {

    public final OperationGroup owner;
    public final OperationInfo transitionInfo;
    public final int mode;

    public TransitionRunnable(OperationGroup operationGroup, OperationInfo visibilityState, int i) {
        this.mode = i;
        this.owner = operationGroup;
        this.transitionInfo = visibilityState;
    }

    @Override
    public final void run() {
        int i = this.mode;
        OperationInfo info = this.transitionInfo;
        OperationGroup group = this.owner;
        switch (i) {
            case 0:
                if (group.pending.contains(info)) {
                    VisibilityState state = info.state;
                    View view = info.fragment.mView;
                    // getClass() null-checks the view before the state is applied.
                    view.getClass();
                    state.applyState(view);
                    return;
                }
                return;
            default:
                group.pending.remove(info);
                group.running.remove(info);
                return;
        }
    }
}
