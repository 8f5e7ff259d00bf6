/*
 * Shows the sixteen PALETTE colours as a grid of swatches, each cell labelled with its index in a
 * text colour chosen for contrast against the swatch. The title comes from getScreenTitle, and the
 * toolbar and insets are set up through inherited helpers.
 */
package org.talrelix;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.quarazo.telnet.client.R;

import unnamed.BaseActivity;

/** The terminal's 16 base colours (as TerminalBridge.resetColors sets them), opened from settings. */
public final class ColorsActivity extends BaseActivity {
    /**
     * ARGB values with full alpha; a colour's position in this array is the index printed in its
     * cell.
     */
    private static final int[] PALETTE = {0xff000000, 0xffcd0000, 0xff00cd00, 0xffcdcd00, 0xff1e90ff, 0xffcd00cd,
            0xff00cdcd, 0xffe5e5e5, 0xff7f7f7f, 0xffff0000, 0xff00ff00, 0xffffff00, 0xff5c5cff, 0xffff00ff,
            0xff00ffff, 0xffffffff};

    @Override
    public String getScreenTitle() {
        return getString(R.string.title_colors);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.act_colors, null, false);
        setContentView(root);
        applyInsetsListener(root);
        setupToolbar((MaterialToolbar) root.findViewById(R.id.toolbar));
        GridView grid = root.findViewById(R.id.color_grid);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return PALETTE.length;
            }

            @Override
            public Object getItem(int position) {
                return PALETTE[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled TextView when the grid offers one.
                TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(ColorsActivity.this);
                int color = PALETTE[position];
                // Each cell is 56 dp tall: at density 2 that is 112 px, truncated rather than
                // rounded.
                int size = (int) (56 * getResources().getDisplayMetrics().density);
                cell.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                cell.setGravity(Gravity.CENTER);
                cell.setBackgroundColor(color);
                // The index stays readable on light and dark cells.
                cell.setTextColor(Color.red(color) + Color.green(color) + Color.blue(color) > 384 ? Color.BLACK : Color.WHITE);
                cell.setText(String.valueOf(position));
                return cell;
            }
        });
    }
}
