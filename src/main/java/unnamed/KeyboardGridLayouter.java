/*
 * Lays out the 20 key views of the activity's keyboard grid x to fit the width of its scroller y,
 * and runs as a Runnable once that width is known. A width under 440 dp gives two side-by-side
 * pages of 5 columns each, and a wider one gives a single page of 10 columns. The method sets the
 * grid's total width and each key's cell, size and text size. Then it scrolls back to the start
 * and sets or clears the page swipe listener.
 */
package unnamed;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import com.quarazo.telnet.client.ui.terminal.FormScreenActivity;

import kotlin.jvm.internal.Intrinsics;

import org.talrelix.util.PagedHorizontalScrollView;

public final class KeyboardGridLayouter implements Runnable {
    public final FormScreenActivity activity;
    public final float density;
    /**
     * At least 20 ids are needed; the loop reads indexes 0 to 19.
     */
    public final int[] keyIds;
    public final int keyHeight;
    public final float keyTextSize;

    public KeyboardGridLayouter(FormScreenActivity activity, float density, int[] keyIds, int keyHeight, float keyTextSize) {
        this.activity = activity;
        this.density = density;
        this.keyIds = keyIds;
        this.keyHeight = keyHeight;
        this.keyTextSize = keyTextSize;
    }

    @Override
    public final void run() {
        int width;
        int columns;
        View key;
        PagedHorizontalScrollView view;
        if (activity.y == null) {
            Intrinsics.throwUninitializedPropertyAccessException("teKeyboardScroller");
            throw null;
        }

        width = activity.y.getWidth();
        // A width of 0 means the scroller has not been laid out yet, and a hidden keyboard needs
        // no layout, so both cases leave every view unchanged.
        if (width <= 0 || !activity.keyboardVisible)
            return;

        // density converts 440 dp to pixels: at density 2.0 the limit is 880 px, so a width of 720
        // is narrow and gets 5 columns.
        boolean narrow = width < Math.round(density * 440.0f);
        if (narrow)
            columns = 5;
        else
            columns = 10;

        int pages = narrow ? 2 : 1;
        // Continuing the example, the grid becomes 2 × 720 = 1440 px wide and each column is 720 /
        // 5 = 144 px.
        int totalWidth = pages * width;
        int columnWidth = width / columns;

        if (activity.x == null) {
            Intrinsics.throwUninitializedPropertyAccessException("teKeyboardGrid");
            throw null;
        }

        ViewGroup.LayoutParams gridParams = activity.x.getLayoutParams();
        gridParams.width = totalWidth;
        activity.x.setLayoutParams(gridParams);

        int pageItemCount = 10;
        // Narrow example: index 13 is on page 1 at position 3, so column 1×5+3 = 8 and row 0. Wide
        // example: index 13 is on page 0, so column 3 and row 1.
        for (int index = 0; index < 20; index++) {
            int keyId = keyIds[index];
            if (activity.x == null) {
                Intrinsics.throwUninitializedPropertyAccessException("teKeyboardGrid");
                throw null;
            }

            key = activity.x.findViewById(keyId);
            // Ids not found in the grid are skipped, and their cells stay empty.
            if (key != null) {
                int page = narrow ? index / pageItemCount : 0;
                int pageIndex = narrow ? index % pageItemCount : index;

                int columnIndex = page * columns + pageIndex % columns;
                int rowIndex = pageIndex / columns;

                GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                        GridLayout.spec(rowIndex, GridLayout.FILL),
                        GridLayout.spec(columnIndex, GridLayout.FILL)
                );
                params.width = columnWidth;
                params.height = keyHeight;
                params.setGravity(Gravity.FILL);
                params.setMargins(0, 0, 0, 0);

                key.setLayoutParams(params);
                // The minimum width is set to zero so that the computed column width alone sets
                // the key width.
                key.setMinimumWidth(0);
                key.setMinimumHeight(keyHeight);

                TextView textView = key instanceof TextView ? (TextView) key : null;
                if (textView != null) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, keyTextSize);
                }
            }
        }

        if (activity.y != null) {
            view = activity.y;
            // The scroll is reset so that the view shows the first page after a relayout.
            view.scrollTo(0, 0);
            PagedHorizontalScrollView scrollView = activity.y;
            if (scrollView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("teKeyboardScroller");
                throw null;
            }
            if (narrow) {
                // The listener gets the one-page width; a wide layout has only one page, so its
                // listener is removed.
                scrollView.setOnSwipeReleaseListener(new PageSwipeListener(width, 1, activity));
            } else {
                scrollView.setOnSwipeReleaseListener(null);
            }
            return;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("teKeyboardScroller");
            throw null;
        }
    }
}
