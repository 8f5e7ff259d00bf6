/*
 * Layout parameters extending ExtendedLayoutParams with four boolean flags and two int insets.
 * Every constructor only forwards to the matching superclass constructor, leaving the flags false
 * and the insets 0.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class LayoutParamsExt extends ExtendedLayoutParams {
    public boolean isAdjusted;
    public boolean isFullHeight;
    public boolean isFullWidth;
    public boolean isHorizontal;
    public int insetTop;
    public int insetLeft;

    public LayoutParamsExt(final ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public LayoutParamsExt(final int width, final int height) {
        super(width, height);
    }

    public LayoutParamsExt(final Context context, final AttributeSet set) {
        super(context, set);
    }
}
