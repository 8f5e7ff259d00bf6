/*
 * Extends Api30WindowInsets, answering bounding-rect queries, with and without visibility, by
 * converting the compat type mask through InsetsTypeHelper.toPlatformType and querying
 * platformInsets; updateRootData is overridden with an empty body.
 */
package unnamed;

import android.graphics.Rect;
import android.view.WindowInsets;

import java.util.List;

public final class DisplayCutoutInsetsImpl extends Api30WindowInsets {
    public DisplayCutoutInsetsImpl(WindowInsetsCompat windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
    }

    @Override // unnamed.Api30WindowInsets
    public List<Rect> getBoundingRects(int i) {
        return platformInsets.getBoundingRects(InsetsTypeHelper.toPlatformType(i));
    }

    @Override // unnamed.Api30WindowInsets
    public List<Rect> getBoundingRectsIgnoringVisibility(int i) {
        return platformInsets.getBoundingRectsIgnoringVisibility(InsetsTypeHelper.toPlatformType(i));
    }

    @Override // unnamed.Api30WindowInsets
    public void updateRootData() {
    }
}
