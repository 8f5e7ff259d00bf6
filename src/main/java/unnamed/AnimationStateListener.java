/*
 * Keeps a host target's animating flag in step with an animator: mode 0 sets the flag when the
 * animation starts, and mode 1 clears it when the animation ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationStateListener extends AnimatorListenerAdapter {
    public final AnimationHost host;
    public final int mode;

    public AnimationStateListener(AnimationHost host , int mode) {
        super();
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void onAnimationEnd( Animator animation) {
        // Any other mode, or an event that does not match this mode, falls through to the
        // adapter's default handling, so one instance flips the flag in only one direction.
        switch (this.mode) {
            case 1: {
                this.host.target.setAnimating(false);
                return;
            }
            default: {
                super.onAnimationEnd(animation);
            }
        }

    }

    @Override
    public void onAnimationStart( Animator animation) {
        switch (this.mode) {
            case 0: {
                this.host.target.setAnimating(true);
                return;
            }
            default: {
                super.onAnimationStart(animation);
            }
        }

    }
}
