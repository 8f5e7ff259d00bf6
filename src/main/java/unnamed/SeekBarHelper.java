/*
 * Adds tick-mark support on top of the rating bar attribute loading for a styled seek bar.
 * loadFromAttributes reads the thumb, the tick drawable and its tint list and mode from the
 * seekBar style, then applyTickMarkTint applies whichever tint values were present. The seek bar
 * calls drawTickMarks while drawing to place one tick at each step of its range, spaced evenly
 * between the left and right padding.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.quarazo.telnet.client.R;

public final class SeekBarHelper extends RatingBarHelper {

    public final StyledSeekBar view;
    /**
     * Owned by this helper; the view is set as its callback while it is installed.
     */
    public Drawable tickMark;
    public PorterDuff.Mode tickTintMode = null;
    public ColorStateList tickTintList = null;
    /**
     * These flags record whether the attributes supplied a tint, so unset tints are never applied.
     */
    public boolean hasTickTintMode = false;
    public boolean hasTickTintList = false;

    public SeekBarHelper(StyledSeekBar view) {
        super(view);
        this.view = view;
    }

    @Override
    public final void loadFromAttributes(AttributeSet attrs, int defStyleAttrs) {
        super.loadFromAttributes(attrs, R.attr.seekBarStyle);

        StyledSeekBar seekBar = this.view;
        Context context = seekBar.getContext();

        KeyEventHelper a = KeyEventHelper.obtainStyledAttributes(
                R.attr.seekBarStyle,
                0,
                context,
                attrs,
                StyleableAttrs.SEEK_BAR_ATTRS
        );
        TypedArray typedArray = (TypedArray) a.typedArray;
        // Stores the resolved attribute data for this view before any values are read.
        ViewCompatStore.saveAttributeDataForStyleable(
                this.view,
                seekBar.getContext(),
                StyleableAttrs.SEEK_BAR_ATTRS,
                attrs,
                (TypedArray) a.typedArray,
                R.attr.seekBarStyle
        );

        Drawable thumb = a.getDrawable(0);
        if (thumb != null) {
            seekBar.setThumb(thumb);
        }

        Drawable tickMark = a.getDrawableIfKnown(1);
        // Clears the old drawable's callback so a replaced tick mark can no longer invalidate the
        // view.
        if (this.tickMark != null) {
            this.tickMark.setCallback(null);
        }
        this.tickMark = tickMark;
        if (tickMark != null) {
            tickMark.setCallback(this.view);
            tickMark.setLayoutDirection(this.view.getLayoutDirection());
            if (tickMark.isStateful()) {
                tickMark.setState(this.view.getDrawableState());
            }
            // Tints are read only further down, so on a first load this call usually does nothing;
            // the call after recycle is the one that applies them.
            applyTickMarkTint();
        }
        this.view.invalidate();

        if (typedArray.hasValue(3)) {
            // Index 3 is the tint mode; an unparseable value keeps the current mode.
            tickTintMode = TintModeUtils.parseTintMode(typedArray.getInt(3, -1), tickTintMode);
            hasTickTintMode = true;
        }

        if (typedArray.hasValue(2)) {
            this.tickTintList = a.getTintList(2);
            hasTickTintList = true;
        }
        // The tint list and mode are already copied out, so recycling before the final tint is
        // fine.
        a.recycle();

        applyTickMarkTint();
    }

    public final void applyTickMarkTint() {
        if (this.tickMark != null && (this.hasTickTintList || this.hasTickTintMode)) {
            // mutate gives this drawable its own state, so tinting does not change other users of
            // the same resource.
            this.tickMark = this.tickMark.mutate();
            if (this.hasTickTintList) {
                this.tickMark.setTintList(this.tickTintList);
            }

            if (this.hasTickTintMode) {
                this.tickMark.setTintMode(this.tickTintMode);
            }

            if (this.tickMark.isStateful()) {
                this.tickMark.setState(this.view.getDrawableState());
            }
        }

    }

    /**
     * Draws one tick mark per step across the track.
     */
    public final void drawTickMarks(Canvas canvas) {
        if (this.tickMark != null) {
            int max = this.view.getMax();
            // With a max of 0 or 1 no ticks are drawn.
            if (max > 1) {
                int w = this.tickMark.getIntrinsicWidth();
                int h = this.tickMark.getIntrinsicHeight();
                // A negative intrinsic size means no size, so a 2 by 2 box is used.
                int halfW = w >= 0 ? w / 2 : 1;
                int halfH = h >= 0 ? h / 2 : 1;
                this.tickMark.setBounds(-halfW, -halfH, halfW, halfH);
                // Example: width 500, padding 25 on each side and max 9 give 450 / 9 = 50 px
                // between ticks.
                float spacing = (float) (this.view.getWidth() - this.view.getPaddingLeft() - this.view.getPaddingRight()) / (float) max;
                int saveCount = canvas.save();
                // Moves the origin to the left padding at half the view's height, so each tick's
                // bounds are centred there.
                canvas.translate(this.view.getPaddingLeft(), this.view.getHeight() / 2);

                // Draws max + 1 ticks, covering both ends: for max 9, ten ticks from 0 to 450 px.
                for (int i = 0; i <= max; ++i) {
                    this.tickMark.draw(canvas);
                    canvas.translate(spacing, 0.0F);
                }

                // Undoes every translate done in the loop.
                canvas.restoreToCount(saveCount);
            }
        }

    }
}
