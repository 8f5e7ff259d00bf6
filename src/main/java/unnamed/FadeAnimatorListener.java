/*
 * Animator listener that swaps which of two views is on screen. With fadeIn it prepares both views
 * when the animation starts; without it, it settles both views when the animation ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class FadeAnimatorListener extends AnimatorListenerAdapter {
    public final boolean fadeIn;
    public final View hiddenView;
    public final View shownView;

    public FadeAnimatorListener(boolean z, View view, View view2) {
        this.fadeIn = z;
        this.hiddenView = view;
        this.shownView = view2;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // The alpha is reset to 1 so that shownView ends fully opaque, whatever alpha it had
        // before.
        if (!this.fadeIn) {
            this.hiddenView.setVisibility(View.INVISIBLE);
            View view = this.shownView;
            view.setAlpha(1.0f);
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        if (this.fadeIn) {
            this.hiddenView.setVisibility(View.VISIBLE);
            View view = this.shownView;
            view.setAlpha(0.0f);
            view.setVisibility(View.INVISIBLE);
        }
    }
}
