package unnamed;

import java.util.Locale;

/**
 * The web scanner settings of a site in their one spelling (editor, stored row and web session).
 */
public final class AppDefaults {

    private AppDefaults() {
    }

    private static String upper(String value) {
        return value == null ? "" : value.trim().toUpperCase(Locale.ROOT);
    }

    /** KEYBOARD or INTENT; anything else, null included, is AUTO. */
    public static String parseScanMode(String value) {
        String mode = upper(value);
        return mode.equals("KEYBOARD") || mode.equals("INTENT") ? mode : "AUTO";
    }

    /** INHERIT, ENTER, TAB or NONE; CR, LF and CRLF mean ENTER; null, blank or unknown is INHERIT. */
    public static String parseSuffix(String value) {
        String suffix = upper(value);
        switch (suffix) {
            case "ENTER":
            case "TAB":
            case "NONE":
                return suffix;
            case "CR":
            case "LF":
            case "CRLF":
                return "ENTER";
            default:
                return "INHERIT";
        }
    }

    /** ACTIVE_OR_FIRST, ACTIVE_ONLY or CSS_SELECTOR; anything else is ACTIVE_OR_FIRST. */
    public static String parseTargetMode(String value) {
        String mode = upper(value);
        return mode.equals("ACTIVE_ONLY") || mode.equals("CSS_SELECTOR") ? mode : "ACTIVE_OR_FIRST";
    }
}
