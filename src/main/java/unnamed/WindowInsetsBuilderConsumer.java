/*
 * Builds WindowInsetsCompat values on top of the platform WindowInsets.Builder. Each setter
 * converts compat Insets to platform Insets and forwards them through InsetsBuilderHelper. build
 * produces the platform insets, wraps them, then copies the overrides the base class holds.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsBuilderConsumer extends WindowInsetsBuilderBase {
    public final WindowInsets.Builder builder;

    public WindowInsetsBuilderConsumer() {
        this.builder = InsetsBuilderHelper.create();
    }

    public WindowInsetsBuilderConsumer(WindowInsetsCompat windowInsetsCompat) {
        super(windowInsetsCompat);
        WindowInsets windowInsets = windowInsetsCompat.toWindowInsets();
        // Seeds the builder from the existing insets when they have a platform form, otherwise
        // starts empty like the no-argument constructor.
        this.builder = windowInsets != null ? InsetsBuilderHelper.fromWindowInsets(windowInsets) : InsetsBuilderHelper.create();
    }

    @Override // unnamed.WindowInsetsBuilderBase
    public WindowInsetsCompat build() {
        // apply() runs first so anything it writes into the builder is part of the built insets.
        apply();
        WindowInsetsCompat windowInsetsCompatFromWindowInsets = WindowInsetsCompat.fromWindowInsets(this.builder.build(), null);
        // The overridden values come from the base class fields and are set on the wrapper after
        // building, while the display cutout override is cleared with null.
        windowInsetsCompatFromWindowInsets.impl.setOverriddenInsets(this.typedInsets);
        windowInsetsCompatFromWindowInsets.impl.setOverriddenDisplayCutout(null);
        windowInsetsCompatFromWindowInsets.impl.setOverriddenStableInsets(this.stableInsets);
        windowInsetsCompatFromWindowInsets.impl.setOverriddenMandatorySystemGestureInsets(this.mandatoryInsets);
        return windowInsetsCompatFromWindowInsets;
    }

    @Override // unnamed.WindowInsetsBuilderBase
    public void setMandatorySystemGestureInsets(Insets insets) {
        InsetsBuilderHelper.setMandatorySystemGestureInsets(this.builder, insets.toPlatformInsets());
    }

    @Override // unnamed.WindowInsetsBuilderBase
    public void setStableInsets(Insets insets) {
        InsetsBuilderHelper.setStableInsets(this.builder, insets.toPlatformInsets());
    }

    @Override // unnamed.WindowInsetsBuilderBase
    public void setSystemGestureInsets(Insets insets) {
        InsetsBuilderHelper.setSystemGestureInsets(this.builder, insets.toPlatformInsets());
    }

    @Override // unnamed.WindowInsetsBuilderBase
    public void setSystemWindowInsets(Insets insets) {
        InsetsBuilderHelper.setSystemWindowInsets(this.builder, insets.toPlatformInsets());
    }

    @Override // unnamed.WindowInsetsBuilderBase
    public void setTappableElementInsets(Insets insets) {
        InsetsBuilderHelper.setTappableElementInsets(this.builder, insets.toPlatformInsets());
    }
}
