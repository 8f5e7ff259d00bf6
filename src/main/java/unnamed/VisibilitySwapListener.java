/*
 * Transition listener that, when the transition ends, hides one view, shows every view in the
 * list, and unregisters itself.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public final class VisibilitySwapListener implements TransitionCallback {

    public final View view;
    public final ArrayList views;

    public VisibilitySwapListener(View view, ArrayList views) {
        this.view = view;
        this.views = views;
    }

    @Override
    public final void onTransitionCancel() {
    }

    @Override
    public final void onTransitionEnd(SceneTransition transition) {
        // Unregistering first means a reused transition does not repeat the swap.
        transition.removeListener(this);
        // Visibility 8 is View.GONE, and 0 below is View.VISIBLE.
        this.view.setVisibility(8);
        ArrayList arrayList = this.views;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ((View) arrayList.get(i)).setVisibility(0);
        }
    }

    @Override
    public final void onTransitionPause() {
    }

    @Override
    public final void onTransitionResume(SceneTransition transition) {
    }

    @Override
    public final void onTransitionStart(SceneTransition transition) {
        // Removing before adding leaves this listener registered only once if start fires again.
        transition.removeListener(this);
        transition.addListener(this);
    }
}
