/*
 * Wraps another SizeProvider and shifts its size by a fixed float, never returning less than zero.
 * Nested wrappers are collapsed at construction, so equality and hashing see only the innermost
 * provider and the summed adjustment.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class AdjustedCornerSize implements SizeProvider {
    public final float adjustment;
    public final SizeProvider wrapped;

    public AdjustedCornerSize(float f, SizeProvider sizeProvider) {
        // Flatten nested adjustments into a single wrapper
        while (sizeProvider instanceof AdjustedCornerSize) {
            // Example: new AdjustedCornerSize(2, new AdjustedCornerSize(3, p)) sums to adjustment
            // 5 and wraps p directly.
            f += ((AdjustedCornerSize) sizeProvider).adjustment;
            sizeProvider = ((AdjustedCornerSize) sizeProvider).wrapped;
        }
        this.wrapped = sizeProvider;
        this.adjustment = f;
    }

    @Override // unnamed.SizeProvider
    public final float getSize(RectF rectF) {
        // Clamped at zero: a wrapped size of 4 with adjustment -6 yields 0, not -2.
        return Math.max(0.0f, this.wrapped.getSize(rectF) + this.adjustment);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdjustedCornerSize)) {
            return false;
        }
        AdjustedCornerSize adjustedCornerSize = (AdjustedCornerSize) obj;
        return this.wrapped.equals(adjustedCornerSize.wrapped) && this.adjustment == adjustedCornerSize.adjustment;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.wrapped, Float.valueOf(this.adjustment)});
    }
}
