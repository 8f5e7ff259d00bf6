/*
 * Turns scanner broadcasts into strings passed to a listener. It reads a scanned string from the
 * intent extras through ScanIntentExtractor. The result is dropped if it is null or blank, or if
 * shouldAccept rejects it at the current elapsed time. Otherwise the suffix is added and the
 * string goes to the listener. Every path writes exactly one log line, and the action is written
 * as "-" when it is null.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.Set;

import kotlin.text.StringsKt;

import org.talrelix.util.LogWriteUtils;
import org.talrelix.util.ScanIntentExtractor;

public final class ScanBroadcastReceiver extends BroadcastReceiver {

    public final ScanListener scanListener;

    public final void onReceive(Context context, Intent intent) {
        // These calls throw NullPointerException at once if either argument is null.
        context.getClass();
        intent.getClass();
        String scanned = ScanIntentExtractor.extract(intent.getExtras());

        if (scanned != null && !StringsKt.isBlank(scanned)) {
            // A rejection is logged as a duplicate and never reaches the listener.
            if (!ScanIntentExtractor.shouldAccept(scanned, SystemClock.elapsedRealtime())) {
                LogWriteUtils logger = LogWriteUtils.Companion.getInstance();
                String action = intent.getAction();

                if (action == null) {
                    action = "-";
                }

                // The logged length is that of the scanned text before any suffix.
                logger.write("scan broadcast duplicate ignored action=" + action + " len=" + scanned.length());
                return;
            }

            String suffixed = ScanIntentExtractor.applyOutputSuffix(scanned);
            LogWriteUtils logger = LogWriteUtils.Companion.getInstance();
            String action = intent.getAction();

            if (action == null) {
                action = "-";
            }

            logger.write("scan broadcast action=" + action + " len=" + scanned.length() + " suffix=" + ScanIntentExtractor.getSuffixMode());
            // The listener receives the suffixed text, not the raw scan.
            scanListener.onScan(suffixed);
        } else {
            LogWriteUtils logger = LogWriteUtils.Companion.getInstance();
            String action = intent.getAction();

            if (action == null) {
                action = "-";
            }

            // Joins the extras' key names with "|" for the log so you can see which keys arrived,
            // for example "a|b". It logs "-" when there are no extras.
            String extrasText = "-";

            BaseBundle extras = intent.getExtras();
            if (extras != null) {
                Set keys = extras.keySet();

                if (keys != null) {
                    extrasText = TextUtils.join("|", keys);
                }
            }

            logger.write("scan broadcast ignored action=" + action + " extras=" + extrasText);
        }
    }

    public ScanBroadcastReceiver(ScanListener listener) {
        super();
        scanListener = listener;
    }
}
