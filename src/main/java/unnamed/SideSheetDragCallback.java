/*
 * Supplies the edge-specific geometry for a side sheet, with one instance per side. Side 0 works
 * from the left edge, left margins and positive velocities, and any other value mirrors each
 * formula onto the right edge and right margins. Each override is a two-way switch on side that
 * reads the behavior's fields k, l, m, n and o at call time, so the numbers stay in step with the
 * behavior without a separate copy.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetDragCallback extends SqlErrors {
    public final int side;
    public final SideSheetBehavior behavior;

    public SideSheetDragCallback(SideSheetBehavior sideSheetBehavior, int side) {
        this.side = side;
        this.behavior = sideSheetBehavior;
    }

    /**
     * Adds velocity times behavior.k to the side's edge and tests the magnitude against 0.5. With
     * a left of 100, a velocity of -200 and k 0.5 the sum is 0, so side 0 returns false.
     */
    @Override // unnamed.SqlErrors
    public final boolean F(View child, float velocity) {
        switch (side) {
            case 0:
                return Math.abs((velocity * this.behavior.k) + child.getLeft()) > 0.5f;
            default:
                return Math.abs((velocity * this.behavior.k) + child.getRight()) > 0.5f;
        }
    }

    @Override // unnamed.SqlErrors
    public final void L(ViewGroup.MarginLayoutParams marginLayoutParams, int i) {
        switch (side) {
            case 0:
                marginLayoutParams.leftMargin = i;
                break;
            default:
                marginLayoutParams.rightMargin = i;
                break;
        }
    }

    /**
     * Changes the margin only while i is at most behavior.m. Side 0 stores margin as given; the
     * other side ignores margin and stores m - i, so m 1080 and i 900 give a right margin of 180.
     */
    @Override // unnamed.SqlErrors
    public final void M(ViewGroup.MarginLayoutParams marginLayoutParams, int i, int margin) {
        switch (side) {
            case 0:
                if (i <= this.behavior.m) {
                    marginLayoutParams.leftMargin = margin;
                    break;
                }
                break;
            default:
                SideSheetBehavior sideSheetBehavior = this.behavior;
                if (i <= sideSheetBehavior.m) {
                    marginLayoutParams.rightMargin = sideSheetBehavior.m - i;
                    break;
                }
                break;
        }
    }

    @Override // unnamed.SqlErrors
    public final int c(ViewGroup.MarginLayoutParams marginLayoutParams) {
        switch (side) {
            case 0:
                return marginLayoutParams.leftMargin;
            default:
                return marginLayoutParams.rightMargin;
        }
    }

    /**
     * Maps a position to a fraction between two bounds: l() and k() on side 0, m and k()
     * otherwise. For m 1080, k() 780 and i 930, the right side gives 150 / 300 = 0.5. The
     * arithmetic is done in float, so equal bounds give NaN or infinity rather than an exception.
     */
    @Override // unnamed.SqlErrors
    public final float d(int i) {
        switch (side) {
            case 0:
                float l = l();
                return (i - l) / (k() - l);
            default:
                float k = this.behavior.m;
                return (k - i) / (k - k());
        }
    }

    @Override // unnamed.SqlErrors
    public final int i(ViewGroup.MarginLayoutParams marginLayoutParams) {
        switch (side) {
            case 0:
                return marginLayoutParams.leftMargin;
            default:
                return marginLayoutParams.rightMargin;
        }
    }

    /**
     * Clamped at 0. On the right side, m 1080, l 300 and o 0 give 780.
     */
    @Override // unnamed.SqlErrors
    public final int k() {
        switch (side) {
            case 0:
                SideSheetBehavior sideSheetBehavior = this.behavior;
                return Math.max(0, sideSheetBehavior.n + sideSheetBehavior.o);
            default:
                SideSheetBehavior sheetBehavior = this.behavior;
                return Math.max(0, (sheetBehavior.m - sheetBehavior.l) - sheetBehavior.o);
        }
    }

    @Override // unnamed.SqlErrors
    public final int l() {
        switch (side) {
            case 0:
                return -this.behavior.l - this.behavior.o;
            default:
                return this.behavior.m;
        }
    }

    @Override // unnamed.SqlErrors
    public final int m() {
        switch (side) {
            case 0:
                return this.behavior.o;
            default:
                return this.behavior.m;
        }
    }

    @Override // unnamed.SqlErrors
    public final int n() {
        switch (side) {
            case 0:
                return -this.behavior.l;
            default:
                return k();
        }
    }

    /**
     * Returns the right edge plus o on side 0, and the left edge minus o otherwise.
     */
    @Override // unnamed.SqlErrors
    public final int o(View view) {
        switch (side) {
            case 0:
                return view.getRight() + this.behavior.o;
            default:
                return view.getLeft() - this.behavior.o;
        }
    }

    @Override // unnamed.SqlErrors
    public final int p(CoordinatorLayout coordinatorLayout) {
        switch (side) {
            case 0:
                return coordinatorLayout.getLeft();
            default:
                return coordinatorLayout.getRight();
        }
    }

    @Override // unnamed.SqlErrors
    public final int r() {
        switch (side) {
            case 0:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Accepts positive velocity on side 0 and negative velocity on the other side; zero returns
     * false for both.
     */
    @Override // unnamed.SqlErrors
    public final boolean u(float velocity) {
        switch (side) {
            case 0:
                return velocity > 0.0f;
            default:
                return velocity < 0.0f;
        }
    }

    /**
     * Tests the view's edge against a threshold computed with integer division: (k() - l()) / 2 on
     * side 0, and (k() + m) / 2 otherwise. With m 1080 and k() 780 the right-side threshold is
     * 930, so a left edge of 950 returns true.
     */
    @Override // unnamed.SqlErrors
    public final boolean w(View view) {
        switch (side) {
            case 0:
                if (view.getRight() < (k() - l()) / 2) {
                    return true;
                }
                break;
            default:
                if (view.getLeft() > (k() + this.behavior.m) / 2) {
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * Both sides use the same test: the horizontal velocity must outweigh the vertical one and
     * exceed 500 in magnitude. So 600 against 100 returns true, and 400 returns false.
     */
    @Override // unnamed.SqlErrors
    public final boolean x(float velocityX, float velocityY) {
        switch (side) {
            case 0:
                if (Math.abs(velocityX) > Math.abs(velocityY) && Math.abs(velocityX) > 500.0f) {
                    return true;
                }
                break;
            default:
                if (Math.abs(velocityX) > Math.abs(velocityY) && Math.abs(velocityX) > 500.0f) {
                    return true;
                }
                break;
        }
        return false;
    }
}
