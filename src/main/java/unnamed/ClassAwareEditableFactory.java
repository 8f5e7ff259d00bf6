/*
 * Supplies Editable objects for text widgets: when a class is stored in the shared static
 * editableClass, new text becomes a ClassAwareSpannableBuilder tied to that class, otherwise the
 * platform default builder is used.
 */
package unnamed;

import android.text.Editable;

public final class ClassAwareEditableFactory extends Editable.Factory {

    public static volatile ClassAwareEditableFactory instance;
    public static Class editableClass;
    public static final Object lock = new Object();

    @Override
    public final Editable newEditable(CharSequence sequence) {
        Class editableClass = ClassAwareEditableFactory.editableClass;
        if (editableClass != null) {
            return new ClassAwareSpannableBuilder(editableClass, sequence);
        } else {
            return super.newEditable(sequence);
        }
    }
}
