/*
 * Runnable whose three untyped slots are read according to kind. Kind 9 passes them as config,
 * context and database to RemoteConfigManager.saveHostDevice. Any other kind treats them as
 * bitmap, QrConfigActivity and device entity, and fills the QR views.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.components.db.DevicesDataBase;
import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;
import com.quarazo.telnet.client.ui.config.QrConfigActivity;
import com.quarazo.telnet.client.ui.home.HostDeviceConfig;

/**
 * Kind 7 shows one device's QR code (a null bitmap: a failure toast); kind 9 saves one imported
 * site, run inside the database transaction.
 */
public final class TaskRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public TaskRunnable(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Returns right after the save, so the QR casts below never see the kind 9 arguments.
        if (kind == 9) {
            RemoteConfigManager.saveHostDevice((HostDeviceConfig) first, (Context) second, (DevicesDataBase) third);
            return;
        }
        Bitmap bitmap = (Bitmap) first;
        QrConfigActivity activity = (QrConfigActivity) second;
        // A null bitmap leaves the image and status views as they were. The third value is then
        // never cast, so it may be anything.
        if (bitmap == null) {
            ToastUtils.showShort(activity.getString(R.string.qr_generate_failed));
            return;
        }
        // The image and the status text are filled before each is made visible, so neither shows
        // an earlier value.
        activity.binding.qrImage.setImageBitmap(bitmap);
        activity.binding.qrImage.setVisibility(View.VISIBLE);
        activity.binding.statusText.setText(activity.getString(R.string.qr_single_generated, ((HostDeviceEntity) third).getName()));
        activity.binding.statusText.setVisibility(View.VISIBLE);
    }
}
