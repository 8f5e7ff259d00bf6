/*
 * Animation-end listener for a DecorActionBar whose mode picks the cleanup. Mode 0 finishes a
 * hide: it resets translations, hides the container, clears the running animation, fires any
 * deferred action-mode destroy and asks the overlay for fresh insets. Any other mode only clears
 * the animation and requests a layout.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class AnimationEndListener extends AnimatorListenerBase {
    public final int mode;
    public final DecorActionBar target;

    public AnimationEndListener(DecorActionBar actionBar, int i) {
        super(0);
        this.mode = i;
        this.target = actionBar;
    }

    @Override // unnamed.AnimatorListenerBase
    public final void onAnimationEnd() {
        switch (this.mode) {
            case 0:
                DecorActionBar actionBar = this.target;
                // Translations are reset only when content animations are enabled and a content
                // view exists.
                if (actionBar.contentAnimations) {
                    View view = actionBar.contentView;
                    if (view != null) {
                        view.setTranslationY(0.0f);
                        actionBar.containerView.setTranslationY(0.0f);
                    }
                }
                // 8 is View.GONE; after the hide animation the container is hidden and taken out
                // of its transitioning state.
                actionBar.containerView.setVisibility(8);
                actionBar.containerView.setTransitioning(false);
                actionBar.currentShowAnim = null;
                RatingBarHelper ratingBarHelper = actionBar.deferredDestroyCallback;
                // The deferred destroy runs once: both deferred fields are cleared after the
                // callback so a later animation end does not repeat it.
                if (ratingBarHelper != null) {
                    ratingBarHelper.onDestroyActionMode(actionBar.deferredDestroyActionMode);
                    actionBar.deferredDestroyActionMode = null;
                    actionBar.deferredDestroyCallback = null;
                }
                View view2 = actionBar.overlayLayout;
                if (view2 != null) {
                    WeakHashMap weakHashMap = ViewCompat.a;
                    view2.requestApplyInsets();
                    return;
                }
                return;
            default:
                // Any non-zero mode lands here: clearing currentShowAnim marks no animation in
                // progress before the container is laid out again.
                this.target.currentShowAnim = null;
                this.target.containerView.requestLayout();
                return;
        }
    }
}
