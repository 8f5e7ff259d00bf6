package unnamed;

import java.util.List;

/**
 * One accepted scan broadcast: the scanned text, the broadcast's action, the names of its extras and
 * the suffix mode configured for scanner output.
 */
public final class ScanBroadcastEvent {
    public final String text;
    public final String action;
    public final List<String> extras;
    public final String suffix;

    public ScanBroadcastEvent(String text, String action, List<String> extras, String suffix) {
        this.text = text;
        this.action = action;
        this.extras = extras;
        this.suffix = suffix;
    }
}
