/*
 * Picks a scroll edge effect once at construction: API 35 and newer get a ModernScrollEdgeEffect
 * for the given view, older levels get a TextHelper made with 21.
 */
package unnamed;

import android.os.Build;

import androidx.core.widget.NestedScrollView;

public final class ScrollEdgeHolder {
    public final ScrollEdgeEffect effect;

    public ScrollEdgeHolder(NestedScrollView nestedScrollView) {
        if (Build.VERSION.SDK_INT >= 35) {
            this.effect = new ModernScrollEdgeEffect(nestedScrollView);
        } else {
            this.effect = new TextHelper(21);
        }
    }
}
