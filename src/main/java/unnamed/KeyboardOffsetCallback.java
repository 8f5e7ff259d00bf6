/*
 * Keeps a view visually in place while the window's insets animate, then eases it to its new
 * layout position. e records the view's screen Y, g measures it again and offsets the view by the
 * difference, f shrinks that offset during the keyboard animation, and d clears it. g depends on
 * the startY that e stored, so e must run before g.
 */
package unnamed;

import android.view.View;

import java.util.Iterator;
import java.util.List;

public final class KeyboardOffsetCallback extends WindowInsetsAnimationCallback {
    /**
     * Reused buffer for getLocationOnScreen in both e and g, so no array is allocated per call.
     */
    public final int[] location;
    public final View view;
    public int startY;
    public int translationOffset;

    public KeyboardOffsetCallback(View view) {
        this.location = new int[2];
        this.view = view;
    }

    @Override // unnamed.WindowInsetsAnimationCallback
    public final void d(InsetsAnimation insetsAnimation) {
        this.view.setTranslationY(0.0f);
    }

    @Override // unnamed.WindowInsetsAnimationCallback
    public final void e(InsetsAnimation insetsAnimation) {
        View view = this.view;
        int[] loc = this.location;
        view.getLocationOnScreen(loc);
        this.startY = loc[1];
    }

    @Override // unnamed.WindowInsetsAnimationCallback
    public final WindowInsetsCompat f(WindowInsetsCompat windowInsetsCompat, List list) {
        Iterator it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            InsetsAnimation insetsAnimation = (InsetsAnimation) it.next();
            // Only react to the IME (keyboard) animation
            if ((insetsAnimation.a.d() & 8) != 0) {
                float f = AnimationUtils2.lerpInt(this.translationOffset, insetsAnimation.a.c(), 0);
                View view = this.view;
                view.setTranslationY(f);
                break;
            }
        }
        return windowInsetsCompat;
    }

    @Override // unnamed.WindowInsetsAnimationCallback
    public final InsetsAnimationBounds g(InsetsAnimation insetsAnimation, InsetsAnimationBounds insetsAnimationBounds) {
        View view = this.view;
        int[] loc = this.location;
        view.getLocationOnScreen(loc);
        // For example, a startY of 1200 and a new Y of 900 give 300, which translates the view 300
        // pixels down to where it started.
        int i = this.startY - loc[1];
        this.translationOffset = i;
        view.setTranslationY(i);
        return insetsAnimationBounds;
    }

}
