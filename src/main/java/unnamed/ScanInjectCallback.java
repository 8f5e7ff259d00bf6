/*
 * Handles the value returned by a script run in a web session. It normalizes the result and writes
 * a log line for it, then plays a confirm or alarm sound and may show a toast.
 */
package unnamed;

import android.webkit.ValueCallback;
import android.widget.Toast;

import com.quarazo.telnet.client.R;

import kotlin.text.StringsKt;

import org.talrelix.util.InputFeedbackManager;

public final class ScanInjectCallback implements ValueCallback {
    public final WebSessionFragment fragment;
    public final String input;
    public final String suffix;

    public ScanInjectCallback(WebSessionFragment fragment, String input, String suffix) {
        this.fragment = fragment;
        this.input = input;
        this.suffix = suffix;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object value) {
        WebSessionFragment webSessionFragment;
        String trimmed;
        String result = (String) value;
        // trim removes every leading and trailing quote, not just one pair, so the text "\"\"x\""
        // becomes x.
        if (result != null) {
            // The script result arrives as a JSON string literal; strip the surrounding quotes
            result = StringsKt.trim(result, new char[]{'\"'});
        }
        // A null result becomes the empty string, so the prefix checks below treat it as a hit.
        if (result != null) {
            trimmed = result;
        } else {
            trimmed = "";
        }
        // Only the input's length is logged, never its text; with the input "ABC123" the line
        // shows chars=6.
        StringBuilder sb = new StringBuilder("scan_inject_result result=");
        String raw = LogSanitizer.sanitize(160, trimmed);
        sb.append(raw);
        sb.append(" chars=");
        String input = this.input;
        sb.append(input.length());
        sb.append(" suffix=");
        String suffix = this.suffix;
        sb.append(suffix);
        String message = sb.toString();
        webSessionFragment = this.fragment;
        webSessionFragment.logEvent(message);
        // Results that start with "no_" or "selector_" count as a miss and play the alarm;
        // anything else plays the input sound.
        if (!StringsKt.startsWith(trimmed, "no_", false) && !StringsKt.startsWith(trimmed, "selector_", false)) {
            // requireContext throws IllegalStateException if the fragment is no longer attached
            // when the callback fires.
            InputFeedbackManager.playInput(webSessionFragment.requireContext(), webSessionFragment.inputSoundEnabled);
            return;
        }
        // The alarm plays with alarmSoundEnabled passed along, and the toast is shown only when
        // networkPromptEnabled is set.
        InputFeedbackManager.playAlarm(webSessionFragment.requireContext(), webSessionFragment.alarmSoundEnabled);
        if (!webSessionFragment.networkPromptEnabled) {
            return;
        }
        Toast.makeText(webSessionFragment.requireContext(), webSessionFragment.getString(R.string.scan_no_input_match), Toast.LENGTH_SHORT).show();
    }
}
