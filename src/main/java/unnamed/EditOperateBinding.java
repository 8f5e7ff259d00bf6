/*
 * Holds four views of an operation editing layout under field names that differ from the
 * constructor's parameter names.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Views of activity_edit_device_operation: secondView is the ok button.
 */
public final class EditOperateBinding {
    public final LinearLayout root;
    public final TextView secondView;
    public final AppCompatEditText dataInput;
    public final AppCompatEditText nameInput;

    /**
     * btnOk is stored as secondView, etOperationData as dataInput and etOperationName as
     * nameInput.
     */
    public EditOperateBinding(LinearLayout root, TextView btnOk, AppCompatEditText etOperationData, AppCompatEditText etOperationName) {
        this.root = root;
        this.secondView = btnOk;
        this.dataInput = etOperationData;
        this.nameInput = etOperationName;
    }
}
