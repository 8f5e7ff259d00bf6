/*
 * Runnable that performs one deferred action chosen by kind, with subject and flag as its
 * arguments. Kind 2 passes the flag and the subject, as a callback, to
 * NetworkLogUploader.notifyResult. Every other kind treats the subject as a QrConfigActivity and
 * reports a QR config import result.
 */
package unnamed;

import android.app.Activity;
import com.blankj.utilcode.util.ToastUtils;
import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.ui.config.QrConfigActivity;
import com.google.zxing.client.android.AmbientLightManager;
import com.journeyapps.barcodescanner.camera.CameraInstance;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import org.talrelix.util.NetworkLogUploader;

public final class ScanResultTask implements Runnable {
    public final int kind;
    public final Object subject;
    public final boolean flag;

    public ScanResultTask(Object subject, boolean flag, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            /* Kinds 0 and 1 are zxing-android-embedded's own torch callbacks; its classes keep them.
            case 0:
                AmbientLightManager.a((AmbientLightManager) this.subject, this.flag);
                return;
            case 1:
                CameraInstance.a((CameraInstance) this.subject, this.flag);
                return;
            */
            case 2:
                NetworkLogUploader.notifyResult(this.flag, (Function1) this.subject);
                return;
            default:
                // A true flag means the import succeeded: a success toast, RESULT_OK, and the
                // activity finishes.
                boolean z = this.flag;
                QrConfigActivity qrConfigActivity = (QrConfigActivity) this.subject;
                if (z) {
                    ToastUtils.showLong(qrConfigActivity.getString(R.string.qr_import_success), new Object[0]);
                    qrConfigActivity.setResult(Activity.RESULT_OK);
                    qrConfigActivity.finish();
                } else {
                    // On failure the message is the shared text held by RemoteConfigManager, or
                    // the generic data-format error when that is blank, inserted into the
                    // import-failed string.
                    String str = RemoteConfigManager.sharedText;
                    if (StringsKt.isBlank(str)) {
                        str = qrConfigActivity.getString(R.string.data_format_error);
                        str.getClass();
                    }
                    ToastUtils.showLong(qrConfigActivity.getString(R.string.qr_import_failed, str), new Object[0]);
                }
                return;
        }
    }

    /**
     * Sets the same fields as the other constructor with the first two parameters swapped, so
     * either argument order works.
     */
    public ScanResultTask(boolean flag, Object subject, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.subject = subject;
    }
}
