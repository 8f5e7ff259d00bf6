/*
 * Base item decoration whose state-aware methods forward to older overloads. getItemOffsets passes
 * the layout position of the view's holder, read from its RecyclerLayoutParams, and the draw
 * methods drop the state argument. By default offsets are zero and nothing is drawn, so subclasses
 * can override either form.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerItemDecoration {
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerViewState state) {
        getItemOffsets(rect, ((RecyclerLayoutParams) view.getLayoutParams()).viewHolder.getLayoutPosition(), recyclerView);
    }

    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerViewState state) {
        onDraw(canvas, recyclerView);
    }

    public void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerViewState state) {
        onDrawOver(canvas, recyclerView);
    }

    @Deprecated
    public void getItemOffsets(Rect rect, int i, RecyclerView recyclerView) {
        rect.set(0, 0, 0, 0);
    }

    @Deprecated
    public void onDraw(Canvas canvas, RecyclerView recyclerView) {
    }

    @Deprecated
    public void onDrawOver(Canvas canvas, RecyclerView recyclerView) {
    }
}
