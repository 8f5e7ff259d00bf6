/*
 * Tracks the views stacked in one span of a StaggeredGridLayoutManager and caches the span's start
 * and end lines. Integer.MIN_VALUE marks either cache as unset: getStartLine and getEndLine fill
 * it lazily from the first or last view through the manager's r, and clear empties the views and
 * resets both caches. The visible-position finders pick a scan direction from the manager's w flag
 * and share findOneVisibleChild, while findFocusableChild walks the same list for focus search.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;

public final class GridSpan {
    /**
     * Integer.MIN_VALUE means not yet computed, and getEndLine fills it on demand; cachedStart
     * below follows the same rule.
     */
    public int cachedEnd;
    public int cachedStart;
    public int deletedSize;
    public final StaggeredGridLayoutManager layoutManager;
    public final int spanIndex;
    public final ArrayList views;

    public GridSpan(StaggeredGridLayoutManager layoutManager, int spanIndex) {
        this.layoutManager = layoutManager;
        this.views = new ArrayList();
        this.cachedStart = Integer.MIN_VALUE;
        this.cachedEnd = Integer.MIN_VALUE;
        this.deletedSize = 0;
        this.spanIndex = spanIndex;
    }

    /**
     * The views list must be non-empty, because get(size - 1) throws IndexOutOfBoundsException
     * otherwise; getEndLine checks for this before calling.
     */
    public final void updateCachedEnd() {
        ArrayList arrayList = this.views;
        View view = (View) arrayList.get(arrayList.size() - 1);
        StaggeredLayoutParams staggeredLayoutParams = (StaggeredLayoutParams) view.getLayoutParams();
        this.cachedEnd = this.layoutManager.r.b(view);
        staggeredLayoutParams.getClass();
    }

    public final void clear() {
        this.views.clear();
        this.cachedStart = Integer.MIN_VALUE;
        this.cachedEnd = Integer.MIN_VALUE;
        this.deletedSize = 0;
    }

    public final int findFirstVisibleItemPosition() {
        StaggeredGridLayoutManager staggeredGridLayoutManager = this.layoutManager;
        // When w is set, the scan starts at the last view and runs backwards;
        // findLastVisibleItemPosition mirrors this with the directions swapped.
        if (staggeredGridLayoutManager.w) {
            return findOneVisibleChild(this.views.size() - 1, -1);
        }
        return findOneVisibleChild(0, this.views.size());
    }

    public final int findLastVisibleItemPosition() {
        StaggeredGridLayoutManager staggeredGridLayoutManager = this.layoutManager;
        if (staggeredGridLayoutManager.w) {
            return findOneVisibleChild(0, this.views.size());
        }
        return findOneVisibleChild(this.views.size() - 1, -1);
    }

    /**
     * Scans views from index from toward to, with to excluded, stepping +1 or -1, and returns e.H
     * of the first view it matches; returns -1 if none matches or if from equals to. For example,
     * with r.k() = 0 and r.g() = 100, a view from -20 to 30 matches, one from 10 to 90 is skipped
     * as fully inside, and one from 120 to 150 is skipped as outside.
     */
    public final int findOneVisibleChild(int from, int to) {
        boolean startInside;
        StaggeredGridLayoutManager staggeredGridLayoutManager = this.layoutManager;
        int start = staggeredGridLayoutManager.r.k();
        int end = staggeredGridLayoutManager.r.g();
        int step = to > from ? 1 : -1;
        while (from != to) {
            View view = (View) this.views.get(from);
            int childStart = staggeredGridLayoutManager.r.e(view);
            int childEnd = staggeredGridLayoutManager.r.b(view);
            if (childStart <= end) {
                startInside = true;
            } else {
                startInside = false;
            }
            boolean endInside = childEnd >= start;
            boolean startsBefore = childStart < start;
            boolean endsAfter = childEnd > end;
            // The child overlaps the visible area without lying fully inside it.
            if (startInside && endInside && (startsBefore || endsAfter)) {
                return androidx.recyclerview.widget.e.H(view);
            }
            from += step;
        }
        return -1;
    }

    public final int getEndLine(int defaultValue) {
        int end = this.cachedEnd;
        if (end != Integer.MIN_VALUE) {
            return end;
        }
        // An empty span returns defaultValue without caching it, so a view added later is still
        // measured.
        if (this.views.size() == 0) {
            return defaultValue;
        }
        updateCachedEnd();
        return this.cachedEnd;
    }

    /**
     * With direction -1 the walk runs forward from the first view, otherwise backward from the
     * last. It stops at the first view that lacks a focusable or whose e.H lies on the wrong side
     * of referencePosition for w, and returns the last view passed before that, or null if the
     * first one checked fails. For example, with w false, direction -1, positions 3, 5 and 7 and a
     * reference of 7, the walk stops at 7 and returns the view at 5.
     */
    public final View findFocusableChild(int referencePosition, int direction) {
        StaggeredGridLayoutManager staggeredGridLayoutManager = this.layoutManager;
        View candidate = null;
        ArrayList arrayList = this.views;
        if (direction == -1) {
            int size = arrayList.size();
            for (int index = 0; index < size; index++) {
                View view = (View) arrayList.get(index);
                if ((staggeredGridLayoutManager.w && androidx.recyclerview.widget.e.H(view) <= referencePosition) || (!staggeredGridLayoutManager.w && androidx.recyclerview.widget.e.H(view) >= referencePosition) || !view.hasFocusable()) {
                    break;
                }
                candidate = view;
            }
        } else {
            for (int index = arrayList.size() - 1; index >= 0; index--) {
                View view = (View) arrayList.get(index);
                if ((staggeredGridLayoutManager.w && androidx.recyclerview.widget.e.H(view) >= referencePosition) || (!staggeredGridLayoutManager.w && androidx.recyclerview.widget.e.H(view) <= referencePosition) || !view.hasFocusable()) {
                    break;
                }
                candidate = view;
            }
        }
        return candidate;
    }

    public final int getStartLine(int defaultValue) {
        int start = this.cachedStart;
        if (start != Integer.MIN_VALUE) {
            return start;
        }
        ArrayList arrayList = this.views;
        if (arrayList.size() == 0) {
            return defaultValue;
        }
        // Mirrors getEndLine, but measures the first view with r.e.
        View view = (View) arrayList.get(0);
        StaggeredLayoutParams staggeredLayoutParams = (StaggeredLayoutParams) view.getLayoutParams();
        this.cachedStart = this.layoutManager.r.e(view);
        staggeredLayoutParams.getClass();
        return this.cachedStart;
    }
}
