package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Buttons of the page's alert and confirm dialogs: kind 0 (alert OK) and 1 (confirm OK) confirm
 * the result, kind 2 (confirm Cancel) cancels it.
 */
public final class ResultClickListener implements DialogInterface.OnClickListener {
    public final JsResult result;
    public final int kind;

    public ResultClickListener(JsResult result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.result == null) {
            return;
        }
        if (this.kind == 2) {
            this.result.cancel();
        } else {
            this.result.confirm();
        }
    }
}
