/*
 * Click handler shared by the terminal form's key bar buttons. Each instance holds a fixed
 * actionIndex, and onClick dispatches on it to FormScreenActivity. Most actions forward straight
 * to the activity. The keyboard action instead picks an input target, updates the activity's
 * lastFocusedField and keyboardCarrier state, and schedules a delayed follow-up on that target.
 */
package unnamed;

import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.quarazo.telnet.client.ui.terminal.FormScreenActivity;

import kotlin.jvm.internal.Intrinsics;

import org.talrelix.R;
import org.talrelix.util.LogWriteUtils;

public final class KeyBarClickListener implements View.OnClickListener {
    /**
     * Selects the action in onClick. Values 0 to 9 each have a case, and any other value falls to
     * the escape handling in default.
     */
    public final int actionIndex;
    public final FormScreenActivity activity;

    public KeyBarClickListener(FormScreenActivity formScreenActivity, int i) {
        this.actionIndex = i;
        this.activity = formScreenActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionIndex) {
            case 0:
                this.activity.sendKeyCode(19);
                return;
            case 1:
                this.activity.sendKeyCode(20);
                return;
            case 2:
                this.activity.sendKeyCode(21);
                return;
            case 3:
                this.activity.sendKeyCode(22);
                return;
            case 4:
                // When handleEnter returns true the activity has consumed Enter itself, so
                // enterSequence is sent only when it returns false.
                if (!this.activity.handleEnter()) {
                    this.activity.sendText(this.activity.enterSequence);
                    return;
                }
                return;
            case 5:
                // The keyboard button toggles: if the system keyboard is already showing, it is
                // hidden and nothing else runs.
                if (this.activity.systemKeyboardVisible) {
                    this.activity.hideSystemKeyboard();
                    return;
                }
                FormScreenActivity formScreenActivity = this.activity;
                View currentFocus = formScreenActivity.getCurrentFocus();
                EditText target = currentFocus instanceof EditText ? (EditText) currentFocus : null;
                // Targets are tried in this order: the focused EditText, then lastFocusedField,
                // then the first EditText in formContainer, then an attached keyboardCarrier, and
                // finally a new carrier. The first two are kept only if isUsableField accepts
                // them.
                if (target == null || !this.activity.isUsableField(target)) {
                    target = null;
                }
                if (target == null && ((target = formScreenActivity.lastFocusedField) == null || !formScreenActivity.isUsableField(target))) {
                    target = null;
                }
                if (target == null) {
                    // binding is a late-initialized property, so reading it before it is set
                    // throws UninitializedPropertyAccessException.
                    if (formScreenActivity.binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    target = FormScreenActivity.findEditText(formScreenActivity.binding.formContainer);
                    if (target == null) {
                        EditText editText = formScreenActivity.keyboardCarrier;
                        target = editText != null && editText.isAttachedToWindow() ? editText : null;
                        if (target == null) {
                            // invisible one-pixel field that only carries the soft keyboard input
                            target = new EditText(formScreenActivity);
                            // The 0.1sp text, 0.01 alpha, transparent background and 1x1 layout
                            // keep the carrier practically invisible while it can still take
                            // focus.
                            target.setTextSize(TypedValue.COMPLEX_UNIT_SP, 0.1f);
                            target.setAlpha(0.01f);
                            target.setBackgroundColor(0);
                            target.setFocusable(true);
                            target.setFocusableInTouchMode(true);
                            target.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                            target.setPrivateImeOptions("nm");
                            target.setSingleLine(true);
                            target.setImeOptions(EditorInfo.IME_ACTION_DONE);
                            // Its text changes and editor actions go to the activity through a
                            // FormTextWatcher and a FormScreenEditorListener.
                            target.addTextChangedListener(new FormTextWatcher(formScreenActivity, 1));
                            target.setOnEditorActionListener(new FormScreenEditorListener(formScreenActivity));
                            if (formScreenActivity.binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            formScreenActivity.binding.rootLayout.addView(target, new ViewGroup.LayoutParams(1, 1));
                            formScreenActivity.keyboardCarrier = target;
                        }
                    }
                }
                // Only real form fields are remembered. The carrier is stored as null, so it is
                // never picked as lastFocusedField above.
                formScreenActivity.lastFocusedField = target != formScreenActivity.keyboardCarrier ? target : null;
                target.requestFocus();
                LogWriteUtils logWriteUtils = LogWriteUtils.Companion.getInstance();
                String formLabel = formScreenActivity.getFormLabel();
                StringBuilder sb = new StringBuilder();
                sb.append("form ");
                sb.append(formLabel);
                sb.append(" keyboard request target=");
                sb.append(target == formScreenActivity.keyboardCarrier ? "carrier" : "field");
                sb.append(" focus=");
                sb.append(formScreenActivity.getCurrentFocus() == formScreenActivity.keyboardCarrier ? "carrier" : "fieldOrNone");
                sb.append(" hardKeyboard=");
                sb.append(formScreenActivity.hasHardKeyboard());
                logWriteUtils.write(sb.toString());
                // The follow-up runs on the target's message queue 150 ms after this click, not
                // synchronously.
                target.postDelayed(new RunnableDispatcher(target, 11, formScreenActivity), 150L);
                return;
            case 6:
                this.activity.onSubmitClick(view);
                return;
            case 7:
                // Indexes 7 and 8 both close the form.
                this.activity.closeForm();
                return;
            case 8:
                this.activity.closeForm();
                return;
            case 9:
                // A CTRL entry in functionKeys takes priority. The local toggle runs only when
                // there is no such entry or runKeyBinding returns false.
                KeyBinding keyBinding = (KeyBinding) this.activity.functionKeys.get("CTRL");
                if (keyBinding == null || !this.activity.runKeyBinding(keyBinding, "CTRL")) {
                    // ctrlPressed flips on each click, and the button's selected state and
                    // description are updated to match it.
                    this.activity.ctrlPressed = !this.activity.ctrlPressed;
                    View findViewById = this.activity.findViewById(R.id.button_ctrl);
                    findViewById.setSelected(this.activity.ctrlPressed);
                    findViewById.setContentDescription(this.activity.getString(this.activity.ctrlPressed ? R.string.ctrl_state_once : R.string.ctrl_state_off));
                    return;
                }
                return;
            default:
                // ESC follows the same pattern: a bound ESC key wins, and otherwise the escape
                // character is sent as text.
                KeyBinding keyBinding2 = (KeyBinding) this.activity.functionKeys.get("ESC");
                if (keyBinding2 == null || !this.activity.runKeyBinding(keyBinding2, "ESC")) {
                    this.activity.sendText("\u001b");
                    return;
                }
                return;
        }
    }
}
