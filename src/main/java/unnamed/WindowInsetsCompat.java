/*
 * Wraps platform WindowInsets in an impl chosen by SDK level, and builds system window inset
 * access, equality and conversion back on top of it. h builds an instance from platform insets
 * and, for an attached view, adds data from the root view. f derives a copy with new system window
 * insets through a version-specific builder, and e shrinks an Insets value side by side. CONSUMED
 * is fixed once per SDK level when the class loads.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.Objects;
import java.util.WeakHashMap;

public final class WindowInsetsCompat {
    public static WindowInsetsCompat CONSUMED;
    /**
     * The getters, equals and hashCode all delegate to this field; its concrete type depends on
     * which constructor ran and on the SDK level.
     */
    public final InsetsCompat impl;

    public WindowInsetsCompat() {
        this.impl = new InsetsCompat(this);
    }

    /**
     * Subtracts each amount from its side and clamps at 0. Insets of 10, 20, 30, 40 minus 5, 25,
     * 0, 50 give 5, 0, 30, 0 as a new instance, while subtracting zeros returns the same object.
     */
    public static Insets e(Insets insets, int left, int top, int right, int bottom) {
        int max = Math.max(0, insets.a - left);
        int max2 = Math.max(0, insets.b - top);
        int max3 = Math.max(0, insets.c - right);
        int max4 = Math.max(0, insets.d - bottom);
        // Nothing changed: reuse the given instance
        if (max == insets.a && max2 == insets.b && max3 == insets.c && max4 == insets.d) {
            return insets;
        }
        return Insets.c(max, max2, max3, max4);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WindowInsetsCompat)) {
            return false;
        }
        return Objects.equals(this.impl, ((WindowInsetsCompat) obj).impl);
    }

    /**
     * The builder is seeded from this instance, and only the system window insets are replaced
     * before build; the SDK cutoffs here differ from the constructor's.
     */
    public final WindowInsetsCompat f(int left, int top, int right, int bottom) {
        WindowInsetsBuilder windowInsetsBuilder;
        if (Build.VERSION.SDK_INT >= 36) {
            windowInsetsBuilder = new Api36InsetsBuilder(this);
        } else if (Build.VERSION.SDK_INT >= 35) {
            windowInsetsBuilder = new Api35InsetsBuilder(this);
        } else if (Build.VERSION.SDK_INT >= 34) {
            windowInsetsBuilder = new Api34InsetsBuilder(this);
        } else if (Build.VERSION.SDK_INT >= 31) {
            windowInsetsBuilder = new Api31InsetsBuilder(this);
        } else if (Build.VERSION.SDK_INT >= 30) {
            windowInsetsBuilder = new Api30InsetsBuilder(this);
        } else if (Build.VERSION.SDK_INT >= 29) {
            windowInsetsBuilder = new WindowInsetsBuilderConsumer(this);
        } else {
            windowInsetsBuilder = new BaseInsetsBuilder(this);
        }
        windowInsetsBuilder.setSystemWindowInsets(Insets.c(left, top, right, bottom));
        return windowInsetsBuilder.build();
    }

    public final int getSystemWindowInsetBottom() {
        return this.impl.m().d;
    }

    public final int getSystemWindowInsetLeft() {
        return this.impl.m().a;
    }

    public final int getSystemWindowInsetRight() {
        return this.impl.m().c;
    }

    public final int getSystemWindowInsetTop() {
        return this.impl.m().b;
    }

    /**
     * Returns 0 when impl is null, which stays consistent with equals, since Objects.equals treats
     * two null impls as equal.
     */
    @Override
    public final int hashCode() {
        InsetsCompat insetsCompat = this.impl;
        if (insetsCompat == null) {
            return 0;
        }
        return insetsCompat.hashCode();
    }

    /**
     * Returns null whenever impl is not a WindowInsetsBase, so callers must handle null.
     */
    public final WindowInsets toWindowInsets() {
        InsetsCompat insetsCompat = this.impl;
        if (insetsCompat instanceof WindowInsetsBase) {
            return ((WindowInsetsBase) insetsCompat).c;
        }
        return null;
    }

    public WindowInsetsCompat(WindowInsets windowInsets) {
        if (Build.VERSION.SDK_INT >= 35) {
            this.impl = new DisplayCutoutInsetsImpl(this, windowInsets);
        } else if (Build.VERSION.SDK_INT >= 34) {
            this.impl = new Api30WindowInsets(this, windowInsets);
        } else if (Build.VERSION.SDK_INT >= 31) {
            this.impl = new WindowInsetsBase2(this, windowInsets);
        } else if (Build.VERSION.SDK_INT >= 30) {
            this.impl = new WindowInsetsImplApi30(this, windowInsets);
        } else if (Build.VERSION.SDK_INT >= 29) {
            this.impl = new WindowInsetsApi29Impl(this, windowInsets);
        } else if (Build.VERSION.SDK_INT >= 28) {
            this.impl = new WindowInsetsApi28Impl(this, windowInsets);
        } else {
            this.impl = new WindowInsetsApi21Impl(this, windowInsets);
        }
    }

    /**
     * Null insets throw NullPointerException. With a null or detached view, the wrapped insets
     * come back without the root steps. Otherwise those steps run on the impl in the order shown:
     * root insets first, then d and o with the root view, then p, and last the window's system UI
     * visibility.
     */
    public static WindowInsetsCompat h(WindowInsets insets, View view) {
        WindowInsetsCompat windowInsetsCompat = new WindowInsetsCompat((WindowInsets) Objects.requireNonNull(insets));
        if (view != null && view.isAttachedToWindow()) {
            WeakHashMap viewMap = ViewRegistry.a;
            WindowInsetsCompat applyRootInsets = WindowInsetsUtils.applyRootInsets(view);
            InsetsCompat insetsCompat = windowInsetsCompat.impl;
            insetsCompat.w(applyRootInsets);
            View rootView = view.getRootView();
            insetsCompat.d(rootView);
            insetsCompat.o(rootView);
            insetsCompat.p();
            insetsCompat.y(view.getWindowSystemUiVisibility());
        }
        return windowInsetsCompat;
    }

    static {
        // SDK 34 and up take Api30WindowInsets' constant, 30 to 33 take WindowInsetsImplApi30's,
        // and older levels take InsetsCompat.b.
        if (Build.VERSION.SDK_INT >= 34) {
            CONSUMED = Api30WindowInsets.CONSUMED_INSETS;
        } else if (Build.VERSION.SDK_INT >= 30) {
            CONSUMED = WindowInsetsImplApi30.CONSUMED_INSETS;
        } else {
            CONSUMED = InsetsCompat.b;
        }
    }
}
