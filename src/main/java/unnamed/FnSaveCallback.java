/*
 * One Function1 type serves two callbacks of EditDeviceFnActivity, picked by kind. Kind 0 receives
 * the list of stored function keys, stores the entry whose name equals deviceFnName in
 * activity.device, fills the data and description inputs, and selects a mode inferred from the
 * data. Any other kind receives the result of a save, where null means success and closes the
 * screen, and a Throwable re-enables saving and shows the error on the data field.
 */
package unnamed;

import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.quarazo.telnet.client.components.db.entity.HostDeviceFnEntity;
import com.quarazo.telnet.client.ui.fn.EditDeviceFnActivity;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

public final class FnSaveCallback implements Function1 {
    public final int kind;
    public final EditDeviceFnActivity activity;

    public FnSaveCallback(EditDeviceFnActivity editDeviceFnActivity, int kind) {
        this.kind = kind;
        this.activity = editDeviceFnActivity;
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        EditDeviceFnActivity editDeviceFnActivity = this.activity;
        switch (kind) {
            case 0: {
                List list = (List) value;
                Iterator it = list.iterator();
                Object found = null;
                while (it.hasNext()) {
                    Object next = it.next();
                    // The first matching name wins; with no match device is set to null and the
                    // inputs are left unchanged.
                    if (Intrinsics.areEqual(((HostDeviceFnEntity) next).getName(), editDeviceFnActivity.deviceFnName)) {
                        found = next;
                        break;
                    }
                }
                HostDeviceFnEntity hostDeviceFnEntity = (HostDeviceFnEntity) found;
                editDeviceFnActivity.device = hostDeviceFnEntity;
                if (hostDeviceFnEntity != null) {
                    EditDeviceFnBinding editDeviceFnBinding = editDeviceFnActivity.binding;
                    if (editDeviceFnBinding == null) {
                        // binding is a lateinit-style property; reading it before it is set throws
                        // instead of continuing with null.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    editDeviceFnBinding.dataInput.setText(hostDeviceFnEntity.getData());
                    EditDeviceFnBinding editDeviceFnBinding2 = editDeviceFnActivity.binding;
                    if (editDeviceFnBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    editDeviceFnBinding2.describeInput.setText(hostDeviceFnEntity.getDescribe());
                    String data = hostDeviceFnEntity.getData();
                    // Mode detection: whitespace is stripped and the rest uppercased, so ' 1b 5b '
                    // becomes '1B5B', length 4, which is HEX if HEX_PATTERN matches it; odd
                    // lengths such as '1B5' never count as HEX.
                    String trimmed = StringsKt.trim(data).toString();
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < trimmed.length(); i++) {
                        char charAt = trimmed.charAt(i);
                        if (!CharsKt.isWhitespace(charAt)) {
                            sb.append(charAt);
                        }
                    }
                    String upperCase = sb.toString().toUpperCase(Locale.ROOT);
                    MappingMode mode;
                    if (upperCase.length() > 0 && upperCase.length() % 2 == 0 && MappingMode.HEX_PATTERN.matches(upperCase)) {
                        mode = MappingMode.HEX;
                    } else if (MappingMode.TOKEN_PATTERN.containsMatchIn(trimmed)) {
                        mode = MappingMode.SEQUENCE;
                    } else {
                        // Line breaks or tabs mean the data is sent as a key sequence rather than plain text
                        boolean hasControlChar = false;
                        // Because the text was trimmed, only interior control characters count:
                        // 'ls\n' becomes 'ls' and yields TEXT unless a token matches, while 'a\nb'
                        // yields SEQUENCE.
                        for (int i = 0; i < trimmed.length(); i++) {
                            char charAt2 = trimmed.charAt(i);
                            if (charAt2 == '\r' || charAt2 == '\n' || charAt2 == '\t') {
                                hasControlChar = true;
                                break;
                            }
                        }
                        mode = hasControlChar ? MappingMode.SEQUENCE : MappingMode.TEXT;
                    }
                    editDeviceFnActivity.selectModeButton(mode);
                }
                return unit;
            }
            default: {
                Throwable error = (Throwable) value;
                if (error == null) {
                    editDeviceFnActivity.finish();
                } else {
                    // loaded is reset to false and the save button re-enabled, so the user can
                    // start another save.
                    editDeviceFnActivity.loaded = false;
                    EditDeviceFnBinding editDeviceFnBinding3 = editDeviceFnActivity.binding;
                    if (editDeviceFnBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    editDeviceFnBinding3.saveButton.setEnabled(true);
                    EditDeviceFnBinding editDeviceFnBinding4 = editDeviceFnActivity.binding;
                    if (editDeviceFnBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    AppCompatEditText appCompatEditText = (AppCompatEditText) editDeviceFnBinding4.dataInput;
                    String message = error.getMessage();
                    // A null message yields just the prefix text, so the field still shows an
                    // error.
                    if (message == null) {
                        message = "";
                    }
                    appCompatEditText.setError("保存失败：".concat(message));
                    // The log keeps the full throwable with deviceId and name, while the UI shows
                    // only the message.
                    Log.e("EditDeviceFnActivity", "save function key failed deviceId=" + editDeviceFnActivity.deviceId + " name=" + editDeviceFnActivity.deviceFnName, error);
                }
                return unit;
            }
        }
    }
}
