/*
 * Switches a TextView between transformed and plain display by adjusting its transformation method
 * and its input filters together. When enabled, any transformation that is not already a
 * ReplacementTransformation or a PasswordTransformationMethod is wrapped, and this helper's own
 * EditTextInputFilter is appended once. When disabled, the wrapper is replaced by the method it
 * holds, and every EditTextInputFilter is removed from the filter array. Both helpers read
 * transformEnabled, so setEnabled stores the flag before calling them.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class TextViewPasswordHelper extends KeyChainHelper {

    public final TextView textView;

    /**
     * Starts true. transformMethod and filters read this flag, so it must hold the wanted state
     * before they run.
     */
    public boolean transformEnabled;

    /**
     * One filter instance per helper; filters compares by identity so this instance is never added
     * twice.
     */
    public final EditTextInputFilter passwordFilter;

    public TextViewPasswordHelper(TextView textView) {
        this.textView = textView;
        this.transformEnabled = true;
        this.passwordFilter = new EditTextInputFilter(textView);
    }

    @Override
    public boolean isEnabled() {
        return this.transformEnabled;
    }

    @Override
    public void updateTransformation(boolean isEnabled) {
        // The wrap is applied only when asked; passing false leaves the current method untouched.
        if (isEnabled) {
            //noinspection DataFlowIssue
            this.textView.setTransformationMethod(transformMethod(this.textView.getTransformationMethod()));
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The flag must be set first, because the two calls below read it to decide whether to
        // wrap or unwrap.
        this.transformEnabled = enabled;
        textView.setTransformationMethod(transformMethod(this.textView.getTransformationMethod()));
        this.textView.setFilters(filters(this.textView.getFilters()));
    }

    @Override
    public TransformationMethod transformMethod(TransformationMethod method) {
        if (this.transformEnabled) {
            // Methods that already transform are returned as they are, so repeated calls do not
            // stack wrappers.
            if (method instanceof ReplacementTransformation) {
                return method;
            } else if (method instanceof PasswordTransformationMethod) {
                return method;
            } else {
                return new ReplacementTransformation(method);
            }
        } else if (method instanceof ReplacementTransformation) {
            // Disabling restores the method the wrapper held.
            return ((ReplacementTransformation) method).delegate;
        } else {
            return method;
        }
    }

    @Override
    public InputFilter[] filters(InputFilter[] filters) {
        if (this.transformEnabled) {
            int length = filters.length;
            for (int i = 0; i < length; i++) {
                // If this exact filter instance is already present, the same array is returned
                // unchanged.
                if (filters[i] == this.passwordFilter) {
                    return filters;
                }
            }
            // Copies into an array one element longer and puts this filter last, without changing
            // the input array. For example, two filters become three.
            InputFilter[] expandedFilters = new InputFilter[length + 1];

            System.arraycopy(filters, 0, expandedFilters, 0, length);
            expandedFilters[length] = this.passwordFilter;
            return expandedFilters;
        } else {
            // Records the position of every EditTextInputFilter, not only this helper's own, keyed
            // by index.
            SparseArray sparseArray = new SparseArray(1);

            for (int i = 0; i < filters.length; i++) {
                InputFilter current = filters[i];
                if (current instanceof EditTextInputFilter) {
                    sparseArray.put(i, current);
                }
            }

            // When there is nothing to remove, the same array is returned.
            if (sparseArray.size() == 0) {
                return filters;
            } else {
                // For example, filters [A, P, B], where P is an EditTextInputFilter, record key 1
                // and give a result of length 2 holding [A, B].
                InputFilter[] replacement = new InputFilter[filters.length - sparseArray.size()];
                int replacementIdx = 0;

                for (int j = 0; j < filters.length; j++) {
                    if (sparseArray.indexOfKey(j) < 0) {
                        replacement[replacementIdx] = filters[j];
                        replacementIdx++;
                    }
                }

                return replacement;
            }
        }
    }
}
