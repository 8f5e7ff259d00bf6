/*
 * Insets implementation that answers each query by translating the library's type mask with
 * InsetsTypeMapper.toPlatformType and asking the wrapped platform WindowInsets. Insets results are
 * wrapped through InsetsValue.fromPlatform.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public class WindowInsetsImplApi30 extends BaseWindowInsetsImpl {

    /**
     * Shared wrapper of the platform's consumed insets, with no view attached.
     */
    public static final WindowInsetsWrapper CONSUMED = WindowInsetsWrapper.fromWindowInsets(WindowInsets.CONSUMED, null);

    public WindowInsetsImplApi30(WindowInsetsWrapper compat, WindowInsets insets) {
        super(compat, insets);
    }

    /**
     * Does nothing here; the view is neither stored nor used.
     */
    @Override
    public final void applyRootView(View view) {
    }

    @Override
    public InsetsValue getInsets(int typeMask) {
        return InsetsValue.fromPlatform(this.platformInsets.getInsets(InsetsTypeMapper.toPlatformType(typeMask)));
    }

    @Override
    public InsetsValue getInsetsIgnoringVisibility(int typeMask) {
        return InsetsValue.fromPlatform(this.platformInsets.getInsetsIgnoringVisibility(InsetsTypeMapper.toPlatformType(typeMask)));
    }

    @Override
    public boolean isVisible(int typeMask) {
        return this.platformInsets.isVisible(InsetsTypeMapper.toPlatformType(typeMask));
    }
}
