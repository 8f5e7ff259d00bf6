/*
 * Draws a theme-supplied divider drawable against each child of a RecyclerView and reserves space
 * for it. The constructor reads the drawable once. getItemOffsets adds the drawable's intrinsic
 * height below each item, or its width to the right, and onDraw paints it into that space. When
 * the view clips to its padding, onDraw clips the dividers to the padded area. When the theme
 * provides no drawable, both methods leave items unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// 分割线
public final class DividerItemDecoration extends RecyclerItemDecoration {
    /**
     * The single theme attribute read in the constructor; index 0 of the styled attributes refers
     * to this entry.
     */
    public static final int[] ATTRS = new int[]{16843284};
    public Drawable divider;
    /**
     * A reused scratch rectangle, filled again for each child during onDraw.
     */
    public final Rect bounds;
    /**
     * Orientation 1 draws horizontal lines under each child; any other value draws vertical lines
     * at each child's right edge.
     */
    public final int orientation;

    public DividerItemDecoration(Context context) {
        this.bounds = new Rect();
        TypedArray styledAttributes = context.obtainStyledAttributes(DividerItemDecoration.ATTRS);
        this.divider = styledAttributes.getDrawable(0);
        if (this.divider == null) {
            Log.w("DividerItem", "@android:attr/listDivider was not set in the theme used for this DividerItemDecoration. Please set that attribute all call setDrawable()");
        }
        // The TypedArray must not be used after recycle, so the drawable is read from it first.
        styledAttributes.recycle();
        this.orientation = 1;
    }

    @Override
    public final void onDraw(final Canvas canvas, final RecyclerView recyclerView, final RecyclerState state) {
        // Without a layout manager or a divider there is nothing to measure or draw.
        if (recyclerView.getLayoutManager() == null || this.divider == null) {
            return;
        }
        if (this.orientation == 1) {
            final int start = 0;
            // The save and restore calls bracket the clip, so the clip does not carry over into
            // later drawing on this canvas.
            canvas.save();
            int right;
            int paddingLeft;
            // When the view clips to its padding, dividers span only the padded width and are
            // clipped to the padded area; otherwise they span the full width from 0.
            if (recyclerView.getClipToPadding()) {
                paddingLeft = recyclerView.getPaddingLeft();
                right = recyclerView.getWidth() - recyclerView.getPaddingRight();
                canvas.clipRect(paddingLeft, recyclerView.getPaddingTop(), right, recyclerView.getHeight() - recyclerView.getPaddingBottom());
            }
            else {
                right = recyclerView.getWidth();
                paddingLeft = start;
            }
            for (int childCount = recyclerView.getChildCount(), i = start; i < childCount; ++i) {
                final View child = recyclerView.getChildAt(i);
                RecyclerView.N(this.bounds, child);
                // The divider's bottom follows the child's bottom plus its rounded Y translation,
                // so it moves with animated items, and its top sits one intrinsic height above.
                // For example, a bottom of 200, a translation of 3.4 and a height of 2 give bottom
                // 203 and top 201.
                final int bottom = this.bounds.bottom + Math.round(child.getTranslationY());
                final int top = bottom - this.divider.getIntrinsicHeight();
                this.divider.setBounds(paddingLeft, top, right, bottom);
                this.divider.draw(canvas);
            }
            canvas.restore();
            return;
        }
        final int start = 0;
        canvas.save();
        int bottom;
        int paddingTop;
        // This is the vertical form of the branch above: when clipping to padding, the divider
        // spans only the padded height.
        if (recyclerView.getClipToPadding()) {
            paddingTop = recyclerView.getPaddingTop();
            bottom = recyclerView.getHeight() - recyclerView.getPaddingBottom();
            canvas.clipRect(recyclerView.getPaddingLeft(), paddingTop, recyclerView.getWidth() - recyclerView.getPaddingRight(), bottom);
        }
        else {
            bottom = recyclerView.getHeight();
            paddingTop = start;
        }
        for (int childCount2 = recyclerView.getChildCount(), j = start; j < childCount2; ++j) {
            final View child2 = recyclerView.getChildAt(j);
            recyclerView.getLayoutManager().y(this.bounds, child2);
            // The right edge includes the child's rounded X translation, and the divider extends
            // one intrinsic width to the left of it.
            final int right = this.bounds.right + Math.round(child2.getTranslationX());
            final int left = right - this.divider.getIntrinsicWidth();
            this.divider.setBounds(left, paddingTop, right, bottom);
            this.divider.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public final void getItemOffsets(final Rect outRect, final View view, final RecyclerView recyclerView, final RecyclerState state) {
        // With no divider there is no offset, so items sit flush against each other.
        if (this.divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (this.orientation == 1) {
            // Reserves exactly the strip that onDraw paints into, one intrinsic height below the
            // item.
            outRect.set(0, 0, 0, this.divider.getIntrinsicHeight());
            return;
        }
        outRect.set(0, 0, this.divider.getIntrinsicWidth(), 0);
    }
}
