/*
 * Starts one batch of deferred item animations for ListItemAnimator, with kind choosing the batch
 * type: 0 for moves, 1 for changes, anything else for additions. For each queued record it adds
 * the holder to the animator's matching running list. It then starts the view's
 * ViewPropertyAnimator with a listener that is given the animator, holder and view. Afterwards it
 * empties the batch and removes it from the animator's list of pending batches, so a second run
 * starts nothing.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class PendingAnimationRunnable implements Runnable {
    public final int kind;
    public final ListItemAnimator animator;
    public final ArrayList pending;

    public PendingAnimationRunnable(ListItemAnimator animator, ArrayList pending, int kind) {
        this.kind = kind;
        this.animator = animator;
        this.pending = pending;
    }

    @Override
    public final void run() {
        int i = 0;
        ArrayList pending = this.pending;
        ListItemAnimator animator = this.animator;
        switch (kind) {
            case 0: {
                int size = pending.size();
                while (i < size) {
                    LayoutInfo moveInfo = (LayoutInfo) pending.get(i);
                    i++;
                    RecyclerView.ViewHolder holder = moveInfo.layoutManager;
                    int startOffset = moveInfo.startOffset;
                    int endOffset = moveInfo.endOffset;
                    int startIndex = moveInfo.startIndex;
                    int endIndex = moveInfo.endIndex;
                    View view = holder.itemView;
                    // Each axis is animated back to zero translation only when its delta is
                    // non-zero, so an axis without movement keeps its current translation. For
                    // example, startIndex 120 and startOffset 100 give deltaX 20, and X animates
                    // to 0. Both deltas go to the listener.
                    int deltaX = startIndex - startOffset;
                    int deltaY = endIndex - endOffset;
                    if (deltaX != 0) {
                        view.animate().translationX(0.0F);
                    }
                    if (deltaY != 0) {
                        view.animate().translationY(0.0F);
                    }
                    // animate() returns the same animator instance for a view, so the duration and
                    // listener set here apply to the translations queued just above.
                    ViewPropertyAnimator viewAnimator = view.animate();
                    // The holder is registered as running before start, so it is tracked for the
                    // whole animation.
                    animator.moveAnimations.add(holder);
                    viewAnimator.setDuration(animator.moveDuration).setListener(new MoveAnimationListener(animator, holder, deltaX, view, deltaY, viewAnimator)).start();
                }
                pending.clear();
                animator.movesList.remove(pending);
                return;
            }
            case 1: {
                int size = pending.size();
                while (i < size) {
                    ChangeRecord change = (ChangeRecord) pending.get(i);
                    i++;
                    ArrayList changeAnimations = animator.changeAnimations;
                    long duration = animator.changeDuration;
                    RecyclerView.ViewHolder oldHolder = change.oldHolder;
                    // Either holder may be null, and each side is animated only when its view
                    // exists.
                    View oldView = oldHolder == null ? null : oldHolder.itemView;
                    RecyclerView.ViewHolder newHolder = change.newHolder;
                    View newView = newHolder != null ? newHolder.itemView : null;
                    if (oldView != null) {
                        ViewPropertyAnimator oldAnimator = oldView.animate().setDuration(duration);
                        changeAnimations.add(change.oldHolder);
                        // The old view slides by the recorded distance while fading to alpha 0;
                        // for example, fromX 0 and toX 50 give translationX 50. The listener's
                        // last argument is 0 for the old view and 1 for the new one.
                        oldAnimator.translationX(change.toX - change.fromX);
                        oldAnimator.translationY(change.toY - change.fromY);
                        oldAnimator.alpha(0.0f).setListener(new ChangeAnimationListener(animator, change, oldAnimator, oldView, 0)).start();
                    }
                    if (newView != null) {
                        ViewPropertyAnimator newAnimator = newView.animate();
                        changeAnimations.add(change.newHolder);
                        // The new view returns to zero translation and full opacity over the same
                        // change duration.
                        newAnimator.translationX(0.0f).translationY(0.0f).setDuration(duration).alpha(1.0f).setListener(new ChangeAnimationListener(animator, change, newAnimator, newView, 1)).start();
                    }
                }
                pending.clear();
                animator.changesList.remove(pending);
                return;
            }
            default: {
                int size = pending.size();
                while (i < size) {
                    RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) pending.get(i);
                    i++;
                    View view = holder.itemView;
                    ViewPropertyAnimator viewAnimator = view.animate();
                    animator.addAnimations.add(holder);
                    // An added item fades to alpha 1 over addDuration, starting from whatever
                    // alpha the view has at this moment.
                    viewAnimator.alpha(1.0f).setDuration(animator.addDuration).setListener(new AddAnimationListener(animator, holder, view, viewAnimator)).start();
                }
                pending.clear();
                animator.additionsList.remove(pending);
                return;
            }
        }
    }
}
