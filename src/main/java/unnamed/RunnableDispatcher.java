/*
 * Wraps many small deferred actions in one Runnable class. run switches on kind, casts target and
 * argument to the types that branch expects, and calls into activities, views or helpers, so a
 * mismatched kind fails with ClassCastException only when run executes. Kinds 9 and 10 form a
 * chain: 9 loads a host's function-key configs, then posts a kind 10 dispatcher to the activity's
 * UI thread, which rebuilds the activity's key map and logs the result.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.ToneGenerator;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;
import com.quarazo.telnet.client.ui.config.QrConfigActivity;
import com.quarazo.telnet.client.ui.home.MainActivity;
import com.quarazo.telnet.client.ui.session.ManagedWebView;
import com.quarazo.telnet.client.ui.settings.SettingsActivity;
import com.quarazo.telnet.client.ui.terminal.FormScreenActivity;
import com.google.android.material.button.MaterialButton;
import com.journeyapps.barcodescanner.camera.CameraInstance;
import com.journeyapps.barcodescanner.camera.CameraParametersCallback;

import java.util.ArrayList;
import java.util.concurrent.Semaphore;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import org.talrelix.ConsoleActivity;
import org.talrelix.HostListActivity;
import org.talrelix.MethodShare;
import org.talrelix.TerminalView;
import org.talrelix.bean.HostDeviceFnConfig;
import org.talrelix.service.TerminalBridge;
import org.talrelix.util.InputFeedbackManager;
import org.talrelix.util.LogWriteUtils;
import org.talrelix.util.NetworkLogUploader;

// Runs one of several deferred actions, selected by kind, on the target and argument.
public final class RunnableDispatcher implements Runnable {
    /**
     * Values 0 to 20 each have their own case. Any other value, negative ones included, takes the
     * default soft-keyboard branch.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public RunnableDispatcher(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Fixes kind 7, so run asks the view to scroll the rectangle, given in the view's own
     * coordinates, onto the screen.
     */
    public RunnableDispatcher(Object helper, View target, Rect argument) {
        this.kind = 7;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Fixes kind 0, so run removes argument from the list passed as target.
     */
    public RunnableDispatcher(ArrayList target, Object argument, Object controller) {
        this.kind = 0;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        List<HostDeviceFnConfig> items;
        switch (kind) {
            case 0: {
                ArrayList ctx = (ArrayList) target;
                Object op = argument;
                // remove drops only the first equal element, so one run takes out a single copy of
                // a duplicated entry.
                if (ctx.contains(op)) {
                    ctx.remove(op);
                }
                return;
            }
            case 1: {
                Semaphore rel = (Semaphore) target;
                Runnable task1 = (Runnable) argument;
                // The release sits in finally so the permit comes back even if the task throws,
                // and a thread blocked in acquire is not left waiting forever.
                try {
                    task1.run();
                    return;
                } finally {
                    rel.release();
                }
            }
            case 2:
                ((CameraInstance) target).changeCameraParameters((CameraParametersCallback) argument);
                return;
            case 3: {
                // An observer added after the owner has started is still brought up to the owner's
                // current lifecycle state.
                LifecycleOwner host = (LifecycleOwner) target;
                LifecycleObserver job = (LifecycleObserver) argument;
                host.getLifecycle().addObserver(job);
                return;
            }
            case 4:
                ConsoleActivity.applyMethodShare((ConsoleActivity) target, (MethodShare) argument);
                return;
            case 5:
                ConsoleActivity.attachBridge((ConsoleActivity) target, (TerminalBridge) argument);
                return;
            case 6:
                ConsoleActivity.runTask((ConsoleActivity) target, (Runnable) argument);
                return;
            case 7: {
                View view = (View) target;
                view.requestRectangleOnScreen((Rect) argument);
                return;
            }
            case 8: {
                Runnable cache = (Runnable) target;
                Object op = argument;
                cache.run();
                // Level 2 is Log.VERBOSE, and the task has already run whether or not logging is
                // enabled.
                if (android.util.Log.isLoggable("FragmentManager", 2)) {
                    op.toString();
                }
                return;
            }
            case 9: {
                FormScreenActivity ctx = (FormScreenActivity) target;
                MethodShare share = (MethodShare) argument;

                Object value;
                // Any exception from getFnData is captured as a Result failure instead of escaping
                // run.
                try {
                    value = share.getFnData(ctx.hostId);
                } catch (Throwable t) {
                    value = kotlin.ResultKt.createFailure(t);
                }

                // A failure becomes an empty list, which makes the kind 10 step return without
                // touching the current keys.
                if (value instanceof kotlin.Result.Failure) {
                    value = kotlin.collections.CollectionsKt.emptyList();
                }

                items = (List) value;
                // Reposts to the UI thread as kind 10, with the list as target and the activity as
                // argument, matching how case 10 casts them.
                ctx.runOnUiThread(new RunnableDispatcher(items, 10, ctx));
                return;
            }
            case 10: {
                items = (List) target;
                FormScreenActivity ctx = (FormScreenActivity) argument;
                // An empty result keeps the old key map rather than clearing it, so a failed or
                // empty load leaves the previous keys in place.
                if (items.isEmpty()) {
                    return;
                }

                LinkedHashMap keysMap = ctx.functionKeys;
                // Clearing before refilling drops keys that are no longer configured, and the
                // LinkedHashMap keeps keys in config order.
                keysMap.clear();
                Iterator iterator = items.iterator();

                while (iterator.hasNext()) {
                    HostDeviceFnConfig config = (HostDeviceFnConfig) iterator.next();
                    String name = kotlin.text.StringsKt.trim((CharSequence) config.getName()).toString();
                    Locale loc = Locale.ROOT;
                    // The ROOT locale keeps upper-casing independent of the device language. For
                    // example, a name of " f1 " becomes "F1" before the allowedKeys check.
                    name = name.toUpperCase(loc);
                    if (ctx.allowedKeys.contains(name)) {
                        String describe = config.getDescribe();
                        if (describe == null) {
                            // A missing description or data is stored as an empty string, so a
                            // KeyBinding never gets null for either.
                            describe = "";
                        }

                        String data = config.getData();
                        if (data == null) {
                            data = "";
                        }

                        // When two configs normalize to the same name, only the later binding
                        // stays, at the map position of the first.
                        keysMap.put(name, new KeyBinding(name, describe, data));
                    }
                }

                // The logged count covers accepted keys only; configs rejected by allowedKeys are
                // not counted.
                ctx.refreshFunctionKeys();
                LogWriteUtils logger = LogWriteUtils.Companion.getInstance();
                StringBuilder message = new StringBuilder();
                message.append("form ");
                message.append(ctx.getFormName());
                message.append(" functionKeys refreshed count=");
                message.append(keysMap.size());
                logger.write(message.toString());
                return;
            }
            case 11: {
                EditText editText = (EditText) target;
                FormScreenActivity ctx = (FormScreenActivity) argument;
                editText.requestFocus();
                Object svc = ctx.getSystemService("input_method");

                // SHOW_FORCED asks for the keyboard even without an explicit user request. The
                // returned boolean says whether the request was accepted and is passed on to the
                // delayed task.
                boolean shown = ((InputMethodManager) svc).showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                Window win = ctx.getWindow();
                androidx.core.view.WindowInsetsControllerCompat controller = new androidx.core.view.WindowInsetsControllerCompat(win, editText);

                controller.show(androidx.core.view.WindowInsetsCompat.Type.ime());
                ctx.refreshInsets();
                // After 550 ms, FormKeyboardTask runs with the activity, the showSoftInput result
                // and the code 1.
                editText.postDelayed(new FormKeyboardTask(ctx, shown, 1), 550L);
                return;
            }
            case 12:
                HostListActivity.HostViewHolder.handleIntent((HostListActivity.HostViewHolder) target, (Intent) argument);
                return;
            case 13:
                InputFeedbackManager.releaseSequenceTone((InputFeedbackManager) target, (ToneGenerator) argument);
                return;
            case 14: {
                MainActivity ctx = (MainActivity) target;
                HostDeviceEntity device = (HostDeviceEntity) argument;
                ctx.connectDevice(device);
                return;
            }
            case 15: {
                MaterialButton btn = (MaterialButton) target;
                Runnable action = (Runnable) argument;
                action.run();
                // The action runs first. Re-setting the current layout params and requesting
                // layout then make the button lay out again with whatever the action changed, and
                // null params skip only the re-set step.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) btn.getLayoutParams();
                if (params != null) {
                    btn.setLayoutParams(params);
                }

                btn.requestLayout();
                return;
            }
            case 16: {
                Bitmap bitmap = (Bitmap) target;
                QrConfigActivity activity = (QrConfigActivity) argument;
                // A null bitmap shows a short error toast. Otherwise the QR image and the status
                // text are made visible.
                if (bitmap != null) {
                    QrConfigBinding binding = activity.binding;
                    if (binding == null) {
                        // This call always throws when the binding has not been set, so the throw
                        // below it is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    binding.qrImage.setImageBitmap(bitmap);
                    binding.qrImage.setVisibility(View.VISIBLE);
                    binding.statusText.setText(activity.getString(R.string.qr_all_generated));
                    binding.statusText.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.showShort(activity.getString(R.string.qr_generate_failed_too_many), new Object[0]);
                }

                return;
            }
            case 17:
                ((ViewDragCallback) target).onFontLoaded((Typeface) argument);
                return;
            case 18: {
                SettingsActivity ctx = (SettingsActivity) target;
                NetworkLogUploader.UploadSummary summary = (NetworkLogUploader.UploadSummary) argument;
                SettingsBinding binding = ctx.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // Re-enables the upload button with its normal label before refreshing the upload
                // state and showing the summary message as a long toast.
                binding.uploadButton.setEnabled(true);
                binding.uploadButton.setText(ctx.getString(R.string.setting_upload_now));
                ctx.updateUploadState();
                ToastUtils.showLong(summary.getMessage(), new Object[0]);
                return;
            }
            case 19:
                TerminalView.sendText((TerminalView) target, (String) argument);
                return;
            case 20: {
                // Same as kind 1 with the roles swapped: the task is target and the semaphore is
                // argument.
                Runnable task = (Runnable) target;
                Semaphore rel = (Semaphore) argument;
                try {
                    task.run();
                    return;
                } finally {
                    rel.release();
                }
            }
            // Flag 1 is InputMethodManager.SHOW_IMPLICIT, a softer request than the SHOW_FORCED
            // used in kind 11.
            default:
                ((InputMethodManager) target).showSoftInput((ManagedWebView) argument, 1);
        }
    }
}
