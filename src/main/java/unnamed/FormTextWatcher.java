/*
 * Turns text typed into an input field into terminal commands for a form screen. The mode passed
 * at construction selects the behaviour. Any mode other than 0 treats the target as a
 * FormScreenActivity, empties the field after each edit, and sends what was typed. On screens with
 * no input field, a single normalized character that matches a button label is sent as a key
 * sequence instead of as text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;

import com.quarazo.telnet.client.components.terminal.ScreenField;
import com.quarazo.telnet.client.components.terminal.ScreenField.FieldType;
import com.quarazo.telnet.client.components.terminal.ScreenModel;
import com.quarazo.telnet.client.ui.terminal.FormScreenActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FormTextWatcher implements TextWatcher {
    /**
     * With 0 every callback returns at once; any other value turns on the form input handling in
     * afterTextChanged.
     */
    public final int mode;
    /**
     * Stored as a general callback and cast to FormScreenActivity only on the non-zero path, so
     * for those modes it must be that activity.
     */
    public final KeyEvent.Callback target;

    public FormTextWatcher(KeyEvent.Callback callback, int mode) {
        this.mode = mode;
        this.target = callback;
    }

    private final void onTextCountNoop(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onTextReplacedNoop(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onTextStartNoop(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 0:
                // Mode 0 was a material text field's own watcher; no app code uses it.
                return;
            default:
                FormScreenActivity formScreenActivity = (FormScreenActivity) this.target;
                // Null or empty text ends the call. This also absorbs the change event raised by
                // the clear() below, so the watcher does not loop on its own edit.
                if (!(editable == null || editable.length() == 0)) {
                    String typedText = editable.toString();
                    // The text is copied before the field is cleared, so each typed chunk is sent
                    // once and the field is empty for the next key.
                    editable.clear();
                    String normalized = FormScreenActivity.normalizeInput(typedText);
                    // The button shortcut applies only when the value normalizes to exactly one
                    // character and free text mode is off; a value that normalizes to two
                    // characters goes straight to the text path below.
                    if (normalized.length() == 1 && !formScreenActivity.freeTextMode) {
                        ScreenModel screenModel = formScreenActivity.screenModel;
                        if (screenModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("screenModel");
                            throw null;
                        }
                        ArrayList fields = FormScreenActivity.collectFields(screenModel);
                        boolean hasInputField = false;
                        for (Object field : fields) {
                            if (((ScreenField) field).getType() == FieldType.INPUT) {
                                hasInputField = true;
                                break;
                            }
                        }
                        // On screens without input fields a single key presses the button with that label
                        if (!hasInputField) {
                            ScreenField button = null;
                            for (Object field : fields) {
                                ScreenField screenField = (ScreenField) field;
                                if (screenField.getType() == FieldType.BUTTON
                                        && FormScreenActivity.normalizeLabel(screenField.getLabel()).equals(normalized)) {
                                    button = screenField;
                                    break;
                                }
                            }
                            if (button != null) {
                                String str = formScreenActivity.sequenceSuffix;
                                // Trimming can leave an empty sequence, for example when the typed
                                // character is a space; then no sequence is sent and control falls
                                // through to send the raw text.
                                String sequence = StringsKt.trim((CharSequence) normalized).toString();
                                ClientCommand sequenceCommand;
                                if (sequence.length() == 0) {
                                    sequenceCommand = null;
                                } else {
                                    // The activity's sequenceSuffix is appended to the trimmed key
                                    // before it is sent.
                                    sequenceCommand = new ClientCommand("send_sequence", 28, sequence.concat(str), null);
                                }
                                if (sequenceCommand != null) {
                                    formScreenActivity.sendCommand(sequenceCommand);
                                    return;
                                }
                            }
                        }
                    }
                    // This is the fallback path: the original typed text is sent without
                    // normalizing or trimming, so spaces are kept.
                    ClientCommand textCommand = null;
                    if (typedText.length() != 0) {
                        textCommand = new ClientCommand("send_text_input", 28, typedText, null);
                    }
                    if (textCommand != null) {
                        formScreenActivity.sendCommand(textCommand);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.mode) {
            case 0:
                // Mode 0 was a material text field's own watcher; no app code uses it.
                return;
            default:
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
