/*
 * Animator callback that swaps two caption views on a host IndicatorController. At start the
 * incoming view is made visible but fully transparent. At end the host's caption state is
 * committed and the outgoing view is hidden.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

public final class CrossfadeListener extends AnimatorListenerAdapter {
    public final TextView hideView;
    public final IndicatorController host;
    public final int targetState;
    public final TextView showView;

    public final int mode;

    public CrossfadeListener(IndicatorController host, int targetState, TextView hideView, int mode, TextView showView) {
        super();
        this.host = host;
        this.targetState = targetState;
        this.hideView = hideView;
        this.mode = mode;
        this.showView = showView;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The host's captionState takes the target value only when the animation ends, and its
        // captionAnimator field is cleared at the same time.
        this.host.captionState = this.targetState;
        this.host.captionAnimator = null;
        if (this.hideView != null) {
            this.hideView.setVisibility(4);
            // Mode 1 also empties the host's errorView text, but only when there is a view being
            // hidden.
            if (this.mode == 1 && this.host.errorView != null) {
                this.host.errorView.setText((CharSequence)null);
            }
        }

        if (this.showView != null) {
            // Final values are forced to translation 0 and alpha 1, so the incoming view ends at
            // rest whatever the animation last wrote.
            this.showView.setTranslationY(0.0F);
            this.showView.setAlpha(1.0F);
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        if (this.showView != null) {
            this.showView.setVisibility(0);
            this.showView.setAlpha(0.0F);
        }
    }
}
