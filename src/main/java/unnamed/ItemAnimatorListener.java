/*
 * Finishes one side of a list item's change animation: mode 0 handles the ChangeRecord's old
 * holder and any other mode handles its new holder. When the animation ends, the listener detaches
 * itself from the animator and resets alpha and translation. It then reports the holder as
 * finished, removes it from the owner's active set and asks the owner to check whether all
 * animations are done. onAnimationStart does no work.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ItemAnimatorListener extends AnimatorListenerAdapter {
    public final ChangeRecord holder;
    public final ListItemAnimator owner;
    public final ViewPropertyAnimator animator;
    public final View view;
    public final int mode;

    public ItemAnimatorListener(ListItemAnimator onAnimationFinished, ChangeRecord holder, ViewPropertyAnimator viewPropertyAnimator, View view, int i) {
        this.mode = i;
        this.owner = onAnimationFinished;
        this.holder = holder;
        this.animator = viewPropertyAnimator;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0:
                // The listener is detached first so that later animations on the same view's
                // ViewPropertyAnimator do not call back into it.
                this.animator.setListener(null);
                // Alpha 1 and zero translation restore the view's resting state, so the view does
                // not keep values from the animation.
                this.view.setAlpha(1.0f);
                this.view.setTranslationX(0.0f);
                View view = this.view;
                view.setTranslationY(0.0f);
                this.owner.dispatchFinished(this.holder.oldHolder);
                this.owner.activeHolders.remove(this.holder.oldHolder);
                // This runs after the holder is removed from activeHolders, so the owner no longer
                // counts it as running.
                this.owner.dispatchFinishedWhenDone();
                return;
            default:
                this.animator.setListener(null);
                this.view.setAlpha(1.0f);
                this.view.setTranslationX(0.0f);
                this.view.setTranslationY(0.0f);
                this.owner.dispatchFinished(this.holder.newHolder);
                this.owner.activeHolders.remove(this.holder.newHolder);
                this.owner.dispatchFinishedWhenDone();
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 0:
                this.owner.getClass();
                return;
            default:
                this.owner.getClass();
                return;
        }
    }
}
