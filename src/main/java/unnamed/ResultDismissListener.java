package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * A page dialog closed without a button: an alert (kind 0) counts as acknowledged, a confirm
 * (kind 1) as cancelled.
 */
public final class ResultDismissListener implements DialogInterface.OnCancelListener {
    public final JsResult result;
    public final int kind;

    public ResultDismissListener(JsResult result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.result == null) {
            return;
        }
        if (this.kind == 0) {
            this.result.confirm();
        } else {
            this.result.cancel();
        }
    }
}
