/*
 * Each broadcast writes exactly one log line and calls the callback at most once. If the extracted
 * text is empty, it logs the action and extra keys and stops. If shouldAccept rejects the value,
 * it logs the value's length and stops. Otherwise it wraps the value, action, extra keys and
 * current suffix mode in a ScanBroadcastEvent and passes it to handleIntentScan. A null action is
 * logged as "-".
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import org.talrelix.util.LogWriteUtils;
import org.talrelix.util.ScanIntentExtractor;

/**
 * Receives scan broadcasts, drops empty and duplicate results and hands the rest to the callback.
 */
public final class ScanIntentReceiver extends BroadcastReceiver {
    public static final int NONE;

    public final ScanResultCallback callback;

    static {
        NONE = 0;
    }

    public ScanIntentReceiver(ScanResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String value = ScanIntentExtractor.extract(intent.getExtras());
        if (TextUtils.isEmpty(value)) {
            String action = intent.getAction();
            if (action == null) {
                action = "-";
            }
            BaseBundle extras = intent.getExtras();
            String settledExtras;
            if (extras != null) {
                java.util.Set<String> settledKeys = extras.keySet();
                // Key names are joined with "|", so keys a and b log as "a|b", and a missing
                // bundle logs "-".
                settledExtras = settledKeys != null
                    ? String.join("|", settledKeys)
                    : "-";
            } else {
                settledExtras = "-";
            }
            LogWriteUtils.Companion.getInstance().write("scan broadcast ignored action=" + action + " extras=" + settledExtras);
            return;
        }
        // elapsedRealtime counts from boot and does not follow wall-clock changes, so shouldAccept
        // gets a steadily increasing time.
        long now = SystemClock.elapsedRealtime();
        if (!ScanIntentExtractor.shouldAccept(value, now)) {
            LogWriteUtils instance = LogWriteUtils.Companion.getInstance();
            String action = intent.getAction();
            if (action == null) {
                action = "-";
            }
            // Only the length of the rejected value is logged, not the scanned text itself.
            instance.write("scan broadcast duplicate ignored action=" + action
                + " len=" + value.length());
            return;
        }
        String suffixMode = ScanIntentExtractor.getSuffixMode();
        String action = intent.getAction();
        if (action == null) {
            action = "-";
        }
        BaseBundle extras = intent.getExtras();
        List keys = null;
        if (extras != null) {
            java.util.Set<String> extrasKeys = extras.keySet();
            if (extrasKeys != null) {
                // toList builds a separate list, so the event does not hold the bundle's key set
                // itself.
                keys = CollectionsKt.toList(extrasKeys);
            }
        }
        // keys is the empty list when the intent has no extras or no key set.
        if (keys == null) {
            keys = CollectionsKt.emptyList();
        }
        ScanBroadcastEvent event = new ScanBroadcastEvent(value, action, keys, suffixMode);
        // Here an empty key list joins to an empty extras field rather than "-" as in the
        // ignored-scan log.
        LogWriteUtils.Companion.getInstance().write("scan broadcast action=" + action + " len=" + value.length()
            + " suffix=" + suffixMode + " extras=" + String.join("|", keys));
        callback.handleIntentScan(event);
    }
}
