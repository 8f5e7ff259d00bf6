/*
 * Corner size taken from the given bounds: percent 0.25 on a 200×80 rect gives min(200, 80) × 0.25
 * = 20. Equality and hashing use the float fraction. toString truncates to a whole percent, so
 * 0.125 prints as 12%.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

/**
 * A corner size that is a proportion of the shorter edge of the given bounds.
 */
public final class PercentCornerSize implements SizeProvider {
  public final float percent;

  public PercentCornerSize(float percent) {
    this.percent = percent;
  }

  @Override
  public final float getCornerSize(RectF rectF) {
    return Math.min(rectF.width(), rectF.height()) * percent;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PercentCornerSize)) {
      return false;
    }
    PercentCornerSize other = (PercentCornerSize) o;
    return percent == other.percent;
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(new Object[] {percent});
  }

  @Override
  public final String toString() {
    return ((int) (100f * percent)) + "%";
  }

}
