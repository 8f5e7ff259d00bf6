/*
 * SeekBar that hands tick-mark drawing and its drawable state to a SeekBarHelper. The theme
 * overlay is applied before the helper reads the XML attributes. State changes and jumps to the
 * current state also reach the tick drawable.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import com.quarazo.telnet.client.R;

public final class StyledSeekBar extends SeekBar {
    public final SeekBarHelper delegate;

    public StyledSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.seekBarStyle);
        ThemeOverlayHelper.applyOverlay(getContext(), this);

        this.delegate = new SeekBarHelper(this);
        this.delegate.loadFromAttributes(attrs, R.attr.seekBarStyle);
    }


    @Override
    public final synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Ticks are drawn after the base SeekBar content.
        this.delegate.drawTickMarks(canvas);
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        SeekBarHelper helper = this.delegate;
        View view = helper.view;
        Drawable drawable = helper.tickMark;
        // Redraws only when the tick drawable is stateful and setState reports that its look
        // changed.
        if (drawable != null && drawable.isStateful() && drawable.setState(view.getDrawableState())) {
            view.invalidateDrawable(drawable);
        }
    }

    @Override
    public final void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        Drawable drawable = this.delegate.tickMark;
        if (drawable != null) {
            // Skips any running state transition on the ticks too.
            drawable.jumpToCurrentState();
        }
    }
}
