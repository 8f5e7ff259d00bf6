/*
 * Routes the QR screen's button clicks into QrConfigActivity by kind. Kind 0 only asks the view
 * model for the device, and the screen's observer does the rest. Kind 1 runs the suspend function
 * loadQrCode in a coroutine. Any other kind configures a scan and hands it to the activity's
 * registered launcher.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.journeyapps.barcodescanner.ScanOptions;
import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.ui.config.QrConfigActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/** The QR screen's buttons: 0 generate for the one device, 1 generate for all devices, 2 scan to import. */
public final class QrConfigClickListener implements View.OnClickListener {
    public final QrConfigActivity activity;
    public final int kind;

    public QrConfigClickListener(QrConfigActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // The device arrives in deviceData; the screen's observer builds its code.
                activity.mainViewModel.loadDevice(activity.deviceId);
                return;
            case 1:
                // Tied to the activity's lifecycle scope, so the coroutine is cancelled when the
                // activity is destroyed; the lambda passes its continuation straight to
                // loadQrCode.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT, (scope, continuation) -> QrCodeJobKt.loadQrCode(activity, continuation));
                return;
            default:
                ScanOptions options = new ScanOptions();
                // Limited to QR_CODE, so the scanner ignores other barcode formats.
                options.setDesiredBarcodeFormats(ScanOptions.QR_CODE);
                options.setPrompt(activity.getString(R.string.qr_scan_prompt));
                options.setBeepEnabled(false);
                options.setOrientationLocked(false);
                // The scan result comes back through the callback registered with scanLauncher,
                // not here.
                activity.scanLauncher.launch(options);
        }
    }
}
