/*
 * Routes several unrelated Android and Gson callbacks through one class, where kind picks a branch
 * and target holds the object that branch acts on. In onActivityResult, kind 2 imports a picked
 * certificate for EditDeviceActivity and stores its alias, 3 forwards a permission result to
 * HostListActivity, and 7 starts background handling of a QR scan. Any other kind hands a picked
 * file to a web fragment's file chooser callback. construct picks between a Constructor target
 * (kind 0) and a Class target. The remaining methods ignore kind and cast target directly, so each
 * instance must be built with the target type its callers expect.
 */
package unnamed;

import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Parcelable;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.graphics.Insets;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.ui.add.EditDeviceActivity;
import com.quarazo.telnet.client.ui.config.QrConfigActivity;
import com.google.android.material.internal.CheckableImageButton;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;
import com.journeyapps.barcodescanner.ScanIntentResult;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.regex.Pattern;

import org.talrelix.HostListActivity;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class ResultDispatcher implements ObjectConstructor, ActivityResultCallback, OnApplyWindowInsetsListener, CancellationSignal.OnCancelListener {
    // State of the insets kind: listener lists (walked last to first) and the last insets seen.
    public final ArrayList listeners = new ArrayList();
    /**
     * Both start null and Insets.equals(null) is false, so the first call to onApplyWindowInsets
     * always counts as a change.
     */
    public Insets lastInsets;
    public Insets lastIgnoringInsets;

    /**
     * Selects the branch in onActivityResult and construct; any value without its own case falls
     * to the default branch in each switch, which differs between the two methods.
     */
    public final int kind;
    /**
     * Cast to a different type by each method, so a target that does not match the method actually
     * invoked fails with ClassCastException.
     */
    public final Object target;

    public ResultDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 2:
                EditDeviceActivity editDeviceActivity = (EditDeviceActivity) target;
                ActivityResult result = (ActivityResult) obj;
                // -1 is Activity.RESULT_OK; a cancelled picker or a result without a data URI ends
                // the callback without any message.
                if (result.getResultCode() == -1) {
                    Intent intent = result.getData();
                    Uri data = intent != null ? intent.getData() : null;
                    if (data != null) {
                        byte[] bytes = null;
                        // Any exception while opening or reading the stream leaves bytes null; the
                        // inner catch closes the stream before rethrowing so it is not left open,
                        // and the outer catch absorbs the error.
                        try {
                            InputStream openInputStream = editDeviceActivity.getContentResolver().openInputStream(data);
                            if (openInputStream != null) {
                                try {
                                    bytes = ByteStreamsKt.readBytes(openInputStream);
                                } catch (Throwable th) {
                                    CloseableKt.closeFinally(openInputStream, th);
                                    throw th;
                                }
                                openInputStream.close();
                            }
                        } catch (Exception e) {
                            bytes = null;
                        }
                        // An empty file is treated like an unreadable one, and nothing on the
                        // activity is changed.
                        if (bytes == null || bytes.length == 0) {
                            ToastUtils.showShort(editDeviceActivity.getString(R.string.cert_read_failed), new Object[0]);
                            return;
                        }
                        // The provider's _display_name column is preferred; a null cursor, an
                        // empty cursor or a missing column falls back to the URI's last path
                        // segment, then to cert_ plus the current milliseconds.
                        Cursor query = editDeviceActivity.getContentResolver().query(data, null, null, null, null);
                        String displayName = null;
                        if (query != null) {
                            try {
                                if (query.moveToFirst()) {
                                    int columnIndex = query.getColumnIndex("_display_name");
                                    if (columnIndex >= 0) {
                                        displayName = query.getString(columnIndex);
                                    }
                                }
                            } catch (Throwable th) {
                                CloseableKt.closeFinally(query, th);
                                throw th;
                            }
                            query.close();
                        }
                        if (displayName == null) {
                            displayName = data.getLastPathSegment();
                        }
                        if (displayName == null) {
                            displayName = "cert_" + System.currentTimeMillis();
                        }
                        String normalizedName = StringsKt.trim(displayName).toString();
                        EditDeviceBinding editDeviceBinding = editDeviceActivity.binding;
                        if (editDeviceBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The site part comes from the name field, then from the host field if the
                        // name is blank, then from the literal site.
                        String siteName = StringsKt.trim(editDeviceBinding.nameInput.getText().toString()).toString();
                        if (StringsKt.isBlank(siteName)) {
                            EditDeviceBinding editDeviceBinding2 = editDeviceActivity.binding;
                            if (editDeviceBinding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            siteName = StringsKt.trim(editDeviceBinding2.hostInput.getText().toString()).toString();
                        }
                        String safeName = normalizedName.replace(" ", "_");
                        StringBuilder sb = new StringBuilder("site_");
                        if (StringsKt.isBlank(siteName)) {
                            siteName = "site";
                        }
                        sb.append(siteName);
                        sb.append("_");
                        sb.append(safeName);
                        Pattern pattern = Pattern.compile("[^A-Za-z0-9_.-]");
                        // Example: name field My Router and file client cert.pem give site_My
                        // Router_client_cert.pem, and the regex turns the remaining space into an
                        // underscore, giving site_My_Router_client_cert.pem; any alias is cut to
                        // at most 80 characters.
                        String alias = StringsKt.take(pattern.matcher(sb.toString()).replaceAll("_"), 80);
                        // Lowercasing with Locale.ROOT makes CERT.P12 and cert.PFX both take the
                        // password path whatever the device locale.
                        String lowerCase = displayName.toLowerCase(Locale.ROOT);
                        if (!lowerCase.endsWith(".p12") && !lowerCase.endsWith(".pfx")) {
                            String pemText = "";
                            try {
                                pemText = new String(bytes, Charsets.UTF_8);
                            } catch (Exception ignored) {
                            }
                            // The PEM test is case-sensitive on BEGIN CERTIFICATE; other content
                            // goes to the DER import as raw bytes. Only a successful import stores
                            // the alias, marks the form dirty and refreshes it.
                            boolean isPem = StringsKt.contains(pemText, "BEGIN CERTIFICATE", false);
                            if (isPem ? KeyChainHelper.importPem(editDeviceActivity, alias, pemText) : KeyChainHelper.importDer(editDeviceActivity, alias, bytes)) {
                                editDeviceActivity.sslCertificateAlias = alias;
                                editDeviceActivity.markDirty();
                                editDeviceActivity.refreshForm();
                                ToastUtils.showShort(editDeviceActivity.getString(R.string.cert_imported_bound), new Object[0]);
                                return;
                            }
                            ToastUtils.showShort(editDeviceActivity.getString(R.string.cert_import_failed), new Object[0]);
                            return;
                        }
                        // PKCS#12 files need a password, so a dialog with a masked text field
                        // collects one; the import runs in ImportClickListener when the positive
                        // button is pressed, and cancel only dismisses.
                        EditText editText = new EditText(editDeviceActivity);
                        editText.setHint(editDeviceActivity.getString(R.string.cert_password_hint));
                        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(editDeviceActivity);
                        String string = editDeviceActivity.getString(R.string.import_client_cert_title);
                        alertBuilder.setTitle(string);
                        alertBuilder.setView(editText);
                        alertBuilder.setPositiveButton(editDeviceActivity.getString(R.string.import_and_bind), new ImportClickListener(editText, editDeviceActivity, alias, bytes, 1));
                        alertBuilder.setNegativeButton(editDeviceActivity.getString(R.string.cancel), null);
                        alertBuilder.show();
                        return;
                    }
                    return;
                }
                return;
            case 3:
                // The result object is a Boolean grant flag, passed on unchanged.
                HostListActivity.onPermissionResult((HostListActivity) target, (Boolean) obj);
                return;
            default:
                WebSessionFragment webSessionFragment = (WebSessionFragment) target;
                ActivityResult fileResult = (ActivityResult) obj;
                // A null callback means no chooser is pending, so a stray result is ignored.
                if (webSessionFragment.filePathCallback != null) {
                    Intent resultIntent;
                    Uri fileUri;
                    Uri[] uris;
                    // Only the intent's single data URI is delivered; a cancelled or empty result
                    // sends an empty array so the chooser still completes.
                    if (fileResult.getResultCode() == -1 && (resultIntent = fileResult.getData()) != null && (fileUri = resultIntent.getData()) != null) {
                        uris = new Uri[]{fileUri};
                    } else {
                        uris = new Uri[0];
                    }
                    ValueCallback callback = webSessionFragment.filePathCallback;
                    if (callback != null) {
                        callback.onReceiveValue(uris);
                    }
                    // Clearing the callback after one delivery stops a later result from invoking
                    // it a second time.
                    webSessionFragment.filePathCallback = null;
                    return;
                }
                return;
            case 7:
                QrConfigActivity qrConfigActivity = (QrConfigActivity) target;
                ScanIntentResult scanIntentResult = (ScanIntentResult) obj;
                int defaultValue = QrConfigActivity.defaultValue;
                // Null contents mean the scan was cancelled, which only shows a toast.
                if (scanIntentResult.getContents() != null) {
                    scanIntentResult.getContents();
                    String contents = scanIntentResult.getContents();
                    androidx.lifecycle.LifecycleCoroutineScope scope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(qrConfigActivity);
                    // SuspendBlock processes the contents on the IO dispatcher inside the
                    // activity's lifecycle scope, so the work is cancelled if the activity is
                    // destroyed.
                    kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new SuspendBlock(contents, qrConfigActivity, null, 3));
                    return;
                }
                ToastUtils.showShort(qrConfigActivity.getString(R.string.scan_cancelled), new Object[0]);
                return;
        }
    }

    /**
     * Makes the button long-clickable exactly when long-click listeners are attached, keeping the
     * flag in step after listeners change.
     */
    public void updateIconState() {
        CheckableImageButton checkableImageButton = (CheckableImageButton) this.target;
        checkableImageButton.setLongClickable(checkableImageButton.hasOnLongClickListeners());
    }

    /**
     * Delivers IME-committed content to the target AppCompatEditText through the receive-content
     * pipeline, returning whether the view took it.
     */
    public boolean commitContent(InputContentInfoCompat contentInfo, int flags, Bundle bundle) {
        AppCompatEditText appCompatEditText = (AppCompatEditText) this.target;
        // On API 25 and later, when the IME sets flag bit 1, the URI permission is requested
        // first; if that fails, the failure is logged and the content is rejected with false.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                contentInfo.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) contentInfo.unwrap();
            // The caller's bundle is copied rather than modified, and the unwrapped platform
            // content info is attached under the androidx extra key.
            Bundle bundle2 = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle2.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
            bundle = bundle2;
        }
        InputContentInfoCompat inputContent = contentInfo;
        // The content URI becomes a one-item ClipData labelled with the content's description.
        ClipData clipData = new ClipData(inputContent.getDescription(), new ClipData.Item(inputContent.getContentUri()));
        ContentInfoCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new ContentInfoCompat.Builder(clipData, 2);
        } else {
            // Both branches create the builder with the same clip and source; the pre-31 branch
            // merely sets them again explicitly.
            ContentInfoCompat.Builder legacyBuilder = new ContentInfoCompat.Builder(clipData, 2);
            builder = legacyBuilder;
            legacyBuilder.setClip(clipData);
            legacyBuilder.setSource(2);
        }
        builder.setLinkUri(inputContent.getLinkUri());
        builder.setExtras(bundle);
        // performReceiveContent returns the part no receiver handled, so null, and thus true,
        // means the view consumed everything.
        return ViewCompat.performReceiveContent(appCompatEditText, builder.build()) == null;
    }

    /**
     * Each call builds a fresh Gson ConstructorConstructor with an empty map and empty list, looks
     * up an object constructor for the target's class and creates one instance, so nothing is
     * cached between calls.
     */
    @Override // com.google.gson.internal.ObjectConstructor
    public Object construct() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Kind 0 holds a reflective Constructor, and the instance made is of its declaring
                // class.
                return new ConstructorConstructor(Collections.emptyMap(), true, Collections.emptyList()).get(TypeToken.get(((Constructor) target).getDeclaringClass())).construct();
            default:
                return new ConstructorConstructor(Collections.emptyMap(), true, Collections.emptyList()).get(TypeToken.get((Class) target)).construct();
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        ResultDispatcher insetsDispatcher = this;
        ArrayList arrayList = insetsDispatcher.listeners;
        WindowInsetsCompat impl = insets;
        // Each value is the per-side maximum of the insets for the two type masks, taken once as
        // currently visible and once ignoring visibility.
        Insets visible = Insets.max(impl.getInsets(519), impl.getInsets(64));
        Insets ignoring = Insets.max(impl.getInsetsIgnoringVisibility(519), impl.getInsetsIgnoringVisibility(64));
        // Only a change in either value refreshes the cached pair; the insets are returned as
        // received, with nothing consumed.
        if (!visible.equals(insetsDispatcher.lastInsets) || !ignoring.equals(insetsDispatcher.lastIgnoringInsets)) {
            insetsDispatcher.lastInsets = visible;
            insetsDispatcher.lastIgnoringInsets = ignoring;
            for (int size = arrayList.size() - 1; -1 < size; size--) {
                ArrayList callbacks = (ArrayList) arrayList.get(size);
                int last = callbacks.size() - 1;
                if (last >= 0) {
                    throw new ClassCastException(String.valueOf(callbacks.get(last)));
                }
            }
        }
        return insets;
    }

    /**
     * Relays a cancel notification to the CancellationSignal held in target.
     */
    @Override
    public void onCancel() {
        ((CancellationSignal) this.target).cancel();
    }
}
