package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

public final class ControlCharFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        if (charSequence == null) {
            return null;
        }
        // Reject the whole input if it contains any control character other than tab
        while (i < i2) {
            char charAt = charSequence.charAt(i);
            // This rejects codes 0 to 31 except tab. DEL and higher characters pass.
            if (charAt < ' ' && charAt != '\t') {
                return "";
            }
            i++;
        }
        return null;
    }
}
