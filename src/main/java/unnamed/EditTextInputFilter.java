/*
 * Input filter that runs text entered into a view through the shared emoji processor once it
 * reports load state 1. In edit mode, or for load states other than 0, 1 and 3, the input is
 * returned unchanged. For states 0 and 3 it registers one lazily created watcher for
 * initialisation and leaves the text as it is.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

public final class EditTextInputFilter implements InputFilter {

    public final TextView view;
    public ModeWatcher modeWatcher;

    public EditTextInputFilter(TextView view) {
        this.view = view;
    }

    @Override
    public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        TextView textView = this.view;
        if (!textView.isInEditMode()) {
            int loadState = EmojiSupport.get().getLoadState();
            if (loadState != 0) {
                if (loadState == 1) {
                    // Processing is skipped when the source is null, and when the view's own text
                    // is being set into an empty destination at offset 0.
                    if (i4 == 0 && i3 == 0 && spanned.length() == 0 && charSequence == textView.getText() || charSequence == null) {
                        return charSequence;
                    }
                    // Only the [i, i2) slice is processed, so it is cut out first unless it
                    // already spans the whole source.
                    if (i != 0 || i2 != charSequence.length()) {
                        charSequence = charSequence.subSequence(i, i2);
                    }
                    return EmojiSupport.get().process(charSequence, 0, charSequence.length());
                }
                if (loadState != 3) {
                    return charSequence;
                }
            }
            EmojiSupport emoji = EmojiSupport.get();
            if (this.modeWatcher == null) {
                this.modeWatcher = new ModeWatcher(textView, this);
            }
            emoji.registerInitCallback(this.modeWatcher);
            return charSequence;
        }
        return charSequence;
    }
}
