/*
 * Gives each grid position the activity's adapter marks as full-span the whole row of spanCount
 * columns, and every other position one column; with spanCount 3, a full-span item takes 3.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import com.quarazo.telnet.client.ui.home.MainActivity;

public final class ColumnSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final MainActivity activity;
    public final int spanCount;

    public ColumnSpanLookup(MainActivity mainActivity, int i) {
        this.activity = mainActivity;
        this.spanCount = i;
    }

    @Override
    public final int getSpanSize(int i) {
        if (!this.activity.adapter.isFullSpan(i)) {
            return 1;
        }
        return this.spanCount;
    }
}
