/*
 * Holds the views of the QR configuration screen so QrConfigActivity can reach them directly. The
 * constructor only stores each reference, and the final fields never change after it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/** Views of activity_qr_config, as QrConfigActivity finds them. */
public final class QrConfigBinding {
    public final LinearLayout root;
    /**
     * One button for each action of QrConfigClickListener: generate for all, generate for one
     * device, and scan to import.
     */
    public final MaterialButton btnGenerateAll;
    public final MaterialButton btnGenerateSingle;
    public final MaterialButton btnScanImport;
    public final ImageView qrImage;
    public final MaterialToolbar toolbar;
    public final TextView tvHint;
    public final TextView statusText;

    public QrConfigBinding(LinearLayout root, MaterialButton btnGenerateAll, MaterialButton btnGenerateSingle,
            MaterialButton btnScanImport, ImageView qrImage, MaterialToolbar toolbar, TextView tvHint, TextView statusText) {
        this.root = root;
        this.btnGenerateAll = btnGenerateAll;
        this.btnGenerateSingle = btnGenerateSingle;
        this.btnScanImport = btnScanImport;
        this.qrImage = qrImage;
        this.toolbar = toolbar;
        this.tvHint = tvHint;
        this.statusText = statusText;
    }
}
