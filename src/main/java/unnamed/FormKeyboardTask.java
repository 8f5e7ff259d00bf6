/*
 * Runnable for a form-screen activity that performs one of two keyboard tasks, chosen by mode.
 * Mode 0 clears the current focus and moves focus to the form field, if accepted is true and the
 * field is visible, otherwise to the root layout. It then hides the soft keyboard for the root's
 * window. Any other mode, while the activity is neither finishing nor destroyed, checks whether
 * the input-method inset is visible. If it is not and warnings are not suppressed, it logs the
 * form name, the accepted flag and the hardware-keyboard state, and shows a short toast. In both
 * branches a null binding throws the Kotlin uninitialized-property exception.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.ui.terminal.FormScreenActivity;

import java.util.WeakHashMap;

import kotlin.jvm.internal.Intrinsics;

import org.talrelix.util.LogWriteUtils;

public final class FormKeyboardTask implements Runnable {

    public final FormScreenActivity activity;
    public final boolean accepted;
    public final int mode;

    public FormKeyboardTask(FormScreenActivity formScreenActivity, boolean z, int i) {
        this.mode = i;
        this.activity = formScreenActivity;
        this.accepted = z;
    }

    @Override
    public final void run() {
        int i = this.mode;
        boolean z = this.accepted;
        FormScreenActivity formScreenActivity = this.activity;
        switch (i) {
            case 0:
                View currentFocus = formScreenActivity.getCurrentFocus();
                if (currentFocus != null) {
                    currentFocus.clearFocus();
                }
                if (!z || formScreenActivity.binding == null) {

                    ActivityBinding activityBinding = formScreenActivity.binding;
                    if (activityBinding != null) {
                        activityBinding.root.requestFocus();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else if (formScreenActivity.binding.formField.getVisibility() == 0) {
                    formScreenActivity.binding.formField.requestFocus();
                } else {
                    formScreenActivity.binding.root.requestFocus();
                }
                // getSystemService returns Object, so getClass() null-checks it before the cast to
                // InputMethodManager.
                Object systemService = formScreenActivity.getSystemService("input_method");
                systemService.getClass();
                InputMethodManager inputMethodManager = (InputMethodManager) systemService;
                ActivityBinding activityBinding2 = formScreenActivity.binding;
                if (activityBinding2 != null) {
                    inputMethodManager.hideSoftInputFromWindow(activityBinding2.root.getWindowToken(), 0);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                // Once the activity is finishing or destroyed, the task does nothing, so it never
                // reads the binding or shows a toast then.
                if (!formScreenActivity.isFinishing() && !formScreenActivity.isDestroyed()) {
                    ActivityBinding activityBinding3 = formScreenActivity.binding;
                    if (activityBinding3 != null) {
                        LinearLayout linearLayout = activityBinding3.root;
                        // getRootWindowInsets returns null for a detached view, and that case is
                        // treated the same as a hidden keyboard.
                        WindowInsetsCompat applyRootInsets = ViewCompat.getRootWindowInsets(linearLayout);
                        // type 8 is the input-method inset
                        if ((applyRootInsets == null || !applyRootInsets.isVisible(8)) && !formScreenActivity.suppressKeyboardWarning) {
                            LogWriteUtils.Holder.getInstance().write("form " + formScreenActivity.getFormName() + " keyboard unavailable accepted=" + z + " hardKeyboard=" + formScreenActivity.hasHardKeyboard());
                            Toast.makeText(formScreenActivity, formScreenActivity.getString(R.string.form_keyboard_unavailable), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
        }
    }
}
