package unnamed;

import java.util.Locale;

import kotlin.text.Regex;

/**
 * How the data of a function key is typed in EditDeviceFnActivity: plain text, hex bytes, or a key
 * sequence with {TOKEN} parts as TerminalSendSequence expands them ({ENTER}, {TAB}, {F1},
 * {HEX:1B5B41}, {PAUSE:500}, ...).
 */
public enum MappingMode {
    TEXT,
    HEX,
    SEQUENCE;

    /** Hex digits only, upper case (data is upper-cased before it is matched). */
    public static final Regex HEX_PATTERN = new Regex("[0-9A-F]+");

    /** One {TOKEN} or {TOKEN:argument}; group 1 is the part between the braces. */
    public static final Regex TOKEN_PATTERN = new Regex("\\{\\s*([A-Za-z][A-Za-z0-9_-]*(?:\\s*:[^{}]*)?)\\s*\\}");

    /** Hex data with every whitespace character removed and upper-cased: "1b 5b 41" -> "1B5B41". */
    private static String compactHex(String data) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length(); i++) {
            char c = data.charAt(i);
            if (!Character.isWhitespace(c)) {
                sb.append(c);
            }
        }
        return sb.toString().toUpperCase(Locale.ROOT);
    }

    /**
     * Text and key sequences take any input. Hex takes whole bytes (two digits each, spaces
     * allowed between them); an empty field is valid, so a mapping can be cleared in any mode.
     */
    public final boolean isValid(String data) {
        if (this != HEX) {
            return true;
        }
        String hex = compactHex(data);
        return hex.length() == 0 || (hex.length() % 2 == 0 && HEX_PATTERN.matches(hex));
    }

    /** The form that is stored: hex compacted and upper-cased, text and sequences trimmed. */
    public final String normalize(String data) {
        if (this == HEX) {
            return compactHex(data);
        }
        return data.trim();
    }
}
