/*
 * Plays an animation on a view that its parent holds in a view transition, then ends that
 * transition once the animation has stopped. Both getTransformation overloads mark a draw as
 * pending. When the wrapped animation stops, they set ended and hand this Runnable to
 * PreDrawListeners with the parent. run keeps reposting itself while draws keep arriving. Once the
 * animation has ended, or no draw came since the last post, run calls endViewTransition and sets
 * finished, after which getTransformation returns false.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

public final class ViewRemovalAnimation extends AnimationSet implements Runnable {
    public final ViewGroup parent;

    public final View view;

    public boolean ended;

    public boolean finished;

    public boolean pending;

    public ViewRemovalAnimation(Animation animation, ViewGroup parent, View view) {
        // Passing false lets each child animation keep its own interpolator.
        super(false);
        // pending starts true, so the first posted run reposts instead of ending the transition at
        // once.
        this.pending = true;
        this.parent = parent;
        this.view = view;
        this.addAnimation(animation);
        this.parent.post((Runnable)this);
    }

    @Override
    public boolean getTransformation(long currentTime, Transformation transformation) {
        // Marks that a draw happened since run last checked, so run keeps waiting.
        this.pending = true;
        boolean result;
        if (this.ended) {
            // After the animation has stopped, frames are still reported until run has ended the
            // transition.
            result = !this.finished;
        } else {
            if (!super.getTransformation(currentTime, transformation)) {
                this.ended = true;
                PreDrawListeners.add(this.parent, (Runnable)this);
            }

            // Returns true while the animation runs and on the frame where it stops, so the view
            // keeps being drawn.
            result = true;
        }

        return result;
    }

    @Override
    public boolean getTransformation(long currentTime, Transformation transformation, float scale) {
        // Takes the same steps as the two-argument overload, passing scale through to the set.
        this.pending = true;
        boolean result;
        if (this.ended) {
            result = !this.finished;
        } else {
            if (!super.getTransformation(currentTime, transformation, scale)) {
                this.ended = true;
                PreDrawListeners.add(this.parent, (Runnable)this);
            }

            result = true;
        }

        return result;
    }

    @Override
    public void run() {
        // Reposts while draws are still arriving; clearing pending means the next run ends the
        // transition unless another draw sets it again.
        if (!this.ended && this.pending) {
            this.pending = false;
            this.parent.post((Runnable)this);
        } else {
            // Releases the view the parent was holding for the transition.
            this.parent.endViewTransition(this.view);
            this.finished = true;
        }

    }
}
