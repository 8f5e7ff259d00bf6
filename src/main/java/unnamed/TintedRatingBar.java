/*
 * RatingBar themed through the overlay helper and RatingBarHelper; when the helper holds a tile
 * bitmap, the measured width is set to one tile per star.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.RatingBar;

import com.quarazo.telnet.client.R;

public final class TintedRatingBar extends RatingBar {
    public final RatingBarHelper helper;

    public TintedRatingBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.ratingBarStyle);
        ThemeOverlayHelper.apply(getContext(), this);
        RatingBarHelper ratingBarHelper = new RatingBarHelper(this);
        this.helper = ratingBarHelper;
        ratingBarHelper.init(attributeSet, R.attr.ratingBarStyle);
    }

    @Override
    public synchronized void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        Bitmap bitmap = (Bitmap) this.helper.tile;
        if (bitmap != null) {
            // Example: a 20 px tile with 5 stars asks for 100 px, and resolveSizeAndState fits
            // that to the width spec; the measured height is kept.
            setMeasuredDimension(resolveSizeAndState(bitmap.getWidth() * getNumStars(), i, 0), getMeasuredHeight());
        }
    }
}
