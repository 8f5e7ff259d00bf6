/*
 * Draws a divider below a child when its holder allows a divider below and the next attached
 * child's holder allows one above. getItemOffsets reserves dividerHeight under each such child,
 * and onDrawOver paints the divider across the full width in that space. While divider is null
 * nothing is drawn, but the space is still reserved.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SectionDividerDecoration extends RecyclerItemDecoration {

    public final SectionCallback sectionCallback;
    public Drawable divider;
    public int dividerHeight;
    // Result for the last child when it allows a divider below
    public boolean includeFirst = true;

    public SectionDividerDecoration(SectionCallback sectionCallback) {
        this.sectionCallback = sectionCallback;
    }

    public final boolean shouldDrawDivider(View view, RecyclerView parent) {
        androidx.recyclerview.widget.g holder = parent.L(view);
        // Holders that are not PreferenceHolder never get a divider.
        if (holder instanceof PreferenceHolder && ((PreferenceHolder) holder).dividerAllowedBelow) {
            boolean allowAfterLast = includeFirst;
            int index = parent.indexOfChild(view);
            // Positions here are child indices among attached views, not adapter positions, so the
            // last visible child takes this branch even if more items follow off screen.
            if (index >= parent.getChildCount() - 1) {
                return allowAfterLast;
            }
            androidx.recyclerview.widget.g nextHolder = parent.L(parent.getChildAt(index + 1));
            if (nextHolder instanceof PreferenceHolder && ((PreferenceHolder) nextHolder).dividerAllowedAbove) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerViewState state) {
        if (shouldDrawDivider(view, parent)) {
            // Only the bottom side is set; the other sides keep whatever the caller put in
            // outRect.
            outRect.bottom = dividerHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerViewState state) {
        if (divider != null) {
            final int children = parent.getChildCount();
            final int width = parent.getWidth();

            for (int i = 0; i < children; i ++) {
                final View child = parent.getChildAt(i);
                if (shouldDrawDivider(child, parent)) {
                    // getY includes translation, so the divider follows an animating view. For
                    // example, y 100, height 48 and dividerHeight 2 give bounds from 148 to 150.
                    final int top = (int) child.getY() + child.getHeight();
                    final int bottom = top + dividerHeight;
                    divider.setBounds(0, top, width, bottom);
                    divider.draw(canvas);
                }
            }

        }
    }

}
