package unnamed;

import android.view.WindowManager;

/** Lets content use the display cutout area on the short edges. */
public final class WindowLayoutHelper {

    private WindowLayoutHelper() {
    }

    public static void applyCutoutMode(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
