/*
 * Collects text, paint, width and styling options, then produces a StaticLayout in build(). A
 * single-line layout is pre-ellipsized to the width with TextUtils.ellipsize, and in right-to-left
 * text it switches to opposite alignment. Hyphenation is set only for layouts of more than one
 * line. Line spacing is set only when it differs from extra 0 and multiplier 1. When inputLayout
 * is set, the break strategy is taken from the text input layout.
 */
package unnamed;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import com.google.android.material.textfield.TextInputLayout;

public final class StaticLayoutBuilder {

    public CharSequence text;
    public int end;
    public final TextPaint paint;
    public final int width;
    public Layout.Alignment alignment;
    public int maxLines;
    public TextUtils.TruncateAt ellipsize;
    public float lineSpacingExtra;
    public float lineSpacingMultiplier;
    public int hyphenationFrequency;
    public boolean isRtl;
    public boolean includePad;
    public ResultDispatcher inputLayout;

    public StaticLayoutBuilder(CharSequence charSequence, TextPaint textPaint, int i) {
        this.text = charSequence;
        this.paint = textPaint;
        this.width = i;
        // end starts at the full text length; build() can only lower it.
        this.end = charSequence.length();
        this.alignment = Layout.Alignment.ALIGN_NORMAL;
        this.maxLines = Integer.MAX_VALUE;
        this.lineSpacingExtra = 0.0f;
        this.lineSpacingMultiplier = 1.0f;
        this.hyphenationFrequency = 1;
        this.includePad = true;
        this.ellipsize = null;
    }

    public final StaticLayout build() {
        if (this.text == null) {
            this.text = "";
        }
        CharSequence charSequence = this.text;
        // A negative width is clamped to 0 for both ellipsizing and layout.
        int max = Math.max(0, this.width);
        CharSequence ellipsize2 = charSequence;
        if (this.maxLines == 1) {
            ellipsize2 = TextUtils.ellipsize(charSequence, this.paint, (float) max, this.ellipsize);
        }
        // end is cut to the possibly shorter ellipsized length and stored back, so later builds
        // keep the smaller end; for example, 40 characters ellipsized to 12 leave end at 12.
        int length = this.end = Math.min(ellipsize2.length(), this.end);
        if (this.isRtl && this.maxLines == 1) {
            // The alignment change is written to the field, so it stays in effect for later
            // builds.
            this.alignment = Layout.Alignment.ALIGN_OPPOSITE;
        }
        StaticLayout.Builder obtain = StaticLayout.Builder.obtain(ellipsize2, 0, length, this.paint, max);
        obtain.setAlignment(this.alignment);
        obtain.setIncludePad(this.includePad);
        obtain.setTextDirection(this.isRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR);
        TextUtils.TruncateAt truncateAt = this.ellipsize;
        if (truncateAt != null) {
            obtain.setEllipsize(truncateAt);
        }
        obtain.setMaxLines(this.maxLines);
        float f = this.lineSpacingExtra;
        if (!(f == 0.0f && this.lineSpacingMultiplier == 1.0f)) {
            obtain.setLineSpacing(f, this.lineSpacingMultiplier);
        }
        if (this.maxLines > 1) {
            obtain.setHyphenationFrequency(this.hyphenationFrequency);
        }
        ResultDispatcher dispatcher = this.inputLayout;
        if (dispatcher != null) {
            obtain.setBreakStrategy(((TextInputLayout) dispatcher.target).u.getBreakStrategy());
        }
        return obtain.build();
    }
}
