/*
 * Receives the result of an asynchronous font load and applies it to a weakly held TextView. On
 * API 28 and later, when the weight is not -1, the typeface is rebuilt with that weight and the
 * style's italic bit. The typeface is stored on the holder and applied only while
 * holder.asyncFontPending is set. A failed load does nothing.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Build;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class FontLoadCallback extends ViewDragCallback {
    public final FontRequestHolder holder;
    public final int style;
    public final int weight;
    /**
     * Held weakly so the TextView can be collected while the font is still loading.
     */
    public final WeakReference viewRef;

    /**
     * The weight comes before the style in the parameter order.
     */
    public FontLoadCallback(FontRequestHolder fontRequestHolder, int i, int i2, WeakReference weakReference) {
        this.holder = fontRequestHolder;
        this.weight = i;
        this.style = i2;
        this.viewRef = weakReference;
    }

    @Override
    public final void onFontFailed(int reason) {
    }

    @Override
    public final void onFontLoaded(Typeface typeface) {
        if (Build.VERSION.SDK_INT >= 28) {
            int weight = this.weight;
            if (weight != -1) {
                // bit 2 of the style marks italic
                typeface = TypefaceCreator.create(typeface, weight, (this.style & 2) != 0);
            }
        }
        FontRequestHolder holder = this.holder;
        // Once the pending flag is off, a late result is dropped and neither the holder nor the
        // view changes.
        if (holder.asyncFontPending) {
            holder.fontTypeface = typeface;
            TextView textView = (TextView) this.viewRef.get();
            if (textView != null) {
                boolean attachedToWindow = textView.isAttachedToWindow();
                int textStyle = holder.textStyle;
                // An attached view gets the typeface through post, which runs it on the UI thread;
                // a detached view is set directly.
                if (attachedToWindow) {
                    textView.post(new TypefaceApplier(textView, typeface, textStyle));
                    return;
                }
                textView.setTypeface(typeface, textStyle);
            }
        }
    }
}
