package unnamed;

import kotlin.text.Regex;

/** How a log line names a site: "device=<id>" or "deviceId=<id>" (group 1 is the id). */
public final class LogLineMatcher {
    public static final Regex DEVICE_ID_PATTERN = new Regex("\\bdevice(?:Id)?=(\\d+)\\b");

    private LogLineMatcher() {
    }
}
