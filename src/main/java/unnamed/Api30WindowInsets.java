/*
 * Answers inset queries by converting the library's type mask to platform inset types, asking the
 * wrapped platform WindowInsets (impl, kept by the base class), and wrapping each platform Insets
 * result back into InsetsValue.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public class Api30WindowInsets extends WindowInsetsBase2 {
    /**
     * Shared holder around the platform's already-consumed insets, built with a null second
     * argument.
     */
    public static final WindowInsetsHolder CONSUMED_INSETS =
            WindowInsetsHolder.wrap(WindowInsets.CONSUMED, null);

    public Api30WindowInsets(WindowInsetsHolder windowInsetsCompat,
            WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
    }

    @Override
    public InsetsValue getInsets(int typeMask) {
        return InsetsValue.fromPlatform(impl.getInsets(InsetsTypeHelper.toPlatformType(typeMask)));
    }

    @Override
    public InsetsValue getInsetsIgnoringVisibility(int typeMask) {
        return InsetsValue.fromPlatform(impl.getInsetsIgnoringVisibility(InsetsTypeHelper.toPlatformType(typeMask)));
    }

    // Intentionally a no-op on this API level.
    @Override
    public void updateFromRootView(View view) {
    }

    @Override
    public boolean isVisible(int typeMask) {
        return impl.isVisible(InsetsTypeHelper.toPlatformType(typeMask));
    }
}
