/*
 * Turns a host key's configured command into what is sent to the terminal, as a String or as
 * bytes. buildString takes the text command, or the hex one if that is blank. It then tries, in
 * order: business-command mapping plus CR, brace-token replacement, plain-command plus CR, and a
 * per-key fallback. buildBytes first looks for tokens it can expand straight to bytes; otherwise
 * it encodes buildString's result, or decodes a hex string when buildString returned null.
 * Everything is static, and no mutable state is shared between calls.
 */
package org.talrelix.util;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** 主机发送序列 → 字节：{TOKEN} 展开、纯业务指令补 CR、HEX 字节流。 */
public final class TerminalSendSequence {

    /**
     * containsVelocityToken and expandToBytes read group 1 of each match as the token name and
     * group 0 as the whole token text.
     */
    private static final Pattern TOKEN_PATTERN = Pattern.compile("");

    private TerminalSendSequence() {
    }

    /**
     * A null mode gives CR. Otherwise the mode is trimmed and upper-cased before comparison, and
     * any unmatched mode also gives CR.
     */
    public static String lineEndingForMode(String mode) {
        if (mode == null) {
            return "\r";
        }
        String upper = mode.trim().toUpperCase(Locale.ROOT);
        if ("".equals(upper)) {
            return "\n";
        }
        if ("".equals(upper)) {
            return "\r\n";
        }
        return "\r";
    }

    /**
     * Returns null for a hex byte string so buildBytes can decode it. It also returns null when
     * both commands are blank and the key name has no fallback. Business mapping runs before token
     * expansion, so " Back " becomes "MENU\r".
     */
    public static String buildString(String keyName, String command, String hexCommand, int customKey) {
        String raw = firstNonBlank(command, hexCommand);
        if (raw == null) {
            return fallbackTokenForKeyName(keyName, customKey);
        }
        if (isHexByteString(raw)) {
            return null;
        }
        String business = normalizeBusinessCommand(raw);
        if (business != null) {
            return business + "\r";
        }
        // The expansion is used only if it changed the text; that difference is how the presence
        // of a token is detected.
        String expanded = expandTokens(raw);
        if (!expanded.equals(raw)) {
            return expanded;
        }
        if (looksLikePlainCommand(raw)) {
            return raw.trim() + "\r";
        }
        if (keyName != null && keyName.matches("")) {
            return fallbackTokenForKeyName(keyName, customKey);
        }
        // Anything else is returned unchanged and without a line ending.
        return raw;
    }

    /** 有 Velocity token/HEX 时走混合展开；否则与 {@link #buildString} 一致。 */
    public static byte[] buildBytes(
            String keyName,
            String command,
            String hexCommand,
            int customKey,
            Charset charset) {
        if (charset == null) {
            charset = StandardCharsets.UTF_8;
        }
        String raw = firstNonBlank(command, hexCommand);
        // If containsVelocityToken finds a recognised token, the whole raw text goes through
        // expandToBytes and buildString is skipped.
        if (raw != null && containsVelocityToken(raw)) {
            return expandToBytes(raw, charset);
        }
        String text = buildString(keyName, command, hexCommand, customKey);
        if (text != null) {
            return text.getBytes(charset);
        }
        // Reached when buildString returned null. The hex is decoded; if the decoded bytes spell
        // the business word for hexCommand, with no CR or LF, the word plus CR is sent instead.
        if (raw != null && isHexByteString(raw)) {
            byte[] bytes = hexStringToBytes(raw);
            // This check looks at hexCommand itself, not raw, which may have come from command.
            String business = normalizeBusinessCommand(hexCommand);
            if (business != null && isPlainCommandWithoutTerminator(bytes, business)) {
                return (business + "\r").getBytes(charset);
            }
            return bytes;
        }
        return null;
    }

    /**
     * Each replaceIgnoreCase call works on the previous result, so tokens are replaced in the
     * listed order. {NEW-LINE} becomes LF, the enter-like tokens become CR, and {TAB} becomes a
     * tab.
     */
    private static String expandTokens(String raw) {
        String s = raw;
        s = replaceIgnoreCase(s, "", "\r\n");
        s = replaceIgnoreCase(s, "", "\r");
        s = replaceIgnoreCase(s, "", "\n");
        s = replaceIgnoreCase(s, "{NEW-LINE}", "\n");
        s = replaceIgnoreCase(s, "{ENTER}", "\r");
        s = replaceIgnoreCase(s, "{RETURN}", "\r");
        s = replaceIgnoreCase(s, "{AUTOENTER}", "\r");
        s = replaceIgnoreCase(s, "{SEND}", "\r");
        s = replaceIgnoreCase(s, "{SEND-3270}", "\r");
        s = replaceIgnoreCase(s, "{FIELD_EXIT}", "\r");
        s = replaceIgnoreCase(s, "{FIELD-EXIT}", "\r");
        s = replaceIgnoreCase(s, "{TAB}", "\t");
        s = replaceIgnoreCase(s, "{BACK-TAB}", "");
        s = replaceIgnoreCase(s, "", "");
        s = replaceIgnoreCase(s, "{BACKSPACE}", "");
        s = replaceIgnoreCase(s, "{DEL}", "");
        s = replaceIgnoreCase(s, "", "");
        s = replaceIgnoreCase(s, "", "");
        s = replaceIgnoreCase(s, "{DOWN}", "");
        s = replaceIgnoreCase(s, "{RIGHT}", "");
        s = replaceIgnoreCase(s, "{LEFT}", "");
        s = replaceIgnoreCase(s, "", "");
        s = replaceIgnoreCase(s, "", "");
        s = replaceIgnoreCase(s, "", "");
        s = replaceIgnoreCase(s, "", "");
        s = replaceIgnoreCase(s, "", "");
        s = replaceIgnoreCase(s, "", "");
        s = replaceIgnoreCase(s, "", "");
        s = replaceIgnoreCase(s, "", "");
        s = replaceIgnoreCase(s, "", "");
        s = replaceIgnoreCase(s, "", "");
        s = replaceIgnoreCase(s, "", "");
        s = replaceIgnoreCase(s, "", "");
        return s;
    }

    /**
     * Only F1 to F12 have a fallback, matched case-insensitively; any other name, or null, gives
     * null.
     */
    private static String fallbackTokenForKeyName(String keyName, int fallbackKeyCode) {
        if (keyName == null) {
            return null;
        }
        switch (keyName.toUpperCase(Locale.ROOT)) {
            case "F1":
                return "";
            case "F2":
                return "";
            case "F3":
                return "";
            case "F4":
                return "";
            case "F5":
                return "";
            case "F6":
                return "";
            case "F7":
                return "";
            case "F8":
                return "";
            case "F9":
                return "";
            case "F10":
                return "";
            case "F11":
                return "";
            case "F12":
                return "";
            default:
                return null;
        }
    }

    /**
     * command wins over hexCommand when both are non-blank, and the value returned is trimmed.
     */
    private static String firstNonBlank(String command, String hexCommand) {
        if (command != null && !command.trim().isEmpty()) {
            return command.trim();
        }
        if (hexCommand != null && !hexCommand.trim().isEmpty()) {
            return hexCommand.trim();
        }
        return null;
    }

    private static boolean containsVelocityToken(String raw) {
        // Text lacking either brace returns false before the pattern is run.
        if (raw == null || raw.indexOf('{') < 0 || raw.indexOf('}') < 0) {
            return false;
        }
        Matcher m = TOKEN_PATTERN.matcher(raw);
        // Returns at the first recognised token; unknown token names do not count.
        while (m.find()) {
            String token = normalizeTokenName(m.group(1));
            if (token.startsWith("HEX:") || token.startsWith("PAUSE:") || token.startsWith("WAIT:")) {
                return true;
            }
            if (tokenBytes(token) != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Literal text between matches is encoded with the given charset. Recognised tokens become
     * their bytes; an unknown token or invalid HEX payload is written back as its original text.
     * PAUSE and WAIT tokens emit nothing. last marks the end of the previous match, so each gap is
     * copied exactly once.
     */
    private static byte[] expandToBytes(String raw, Charset charset) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Matcher m = TOKEN_PATTERN.matcher(raw);
        int last = 0;
        while (m.find()) {
            if (m.start() > last) {
                writeBytes(out, raw.substring(last, m.start()).getBytes(charset));
            }
            String tokenName = m.group(1);
            String token = normalizeTokenName(tokenName);
            if (token.startsWith("HEX:")) {
                // The payload is cut from the unnormalized name, after its first colon.
                String hex = normalizeVelocityHex(tokenName.substring(tokenName.indexOf(':') + 1));
                if (isHexByteString(hex)) {
                    writeBytes(out, hexStringToBytes(hex));
                } else {
                    writeBytes(out, m.group(0).getBytes(charset));
                }
            } else if (token.startsWith("PAUSE:") || token.startsWith("WAIT:")) {
                // continue skips the shared update below, so last is advanced here.
                last = m.end();
                continue;
            } else {
                byte[] tb = tokenBytes(token);
                if (tb != null) {
                    writeBytes(out, tb);
                } else {
                    writeBytes(out, m.group(0).getBytes(charset));
                }
            }
            last = m.end();
        }
        // Copies literal text after the final token.
        if (last < raw.length()) {
            writeBytes(out, raw.substring(last).getBytes(charset));
        }
        return out.toByteArray();
    }

    /**
     * Underscores become hyphens, then FIELD-EXIT is turned back to FIELD_EXIT. For example,
     * "new_line" becomes "NEW-LINE" and " field-exit " becomes "FIELD_EXIT".
     */
    private static String normalizeTokenName(String tokenName) {
        return tokenName.trim()
                .replace('_', '-')
                .toUpperCase(Locale.ROOT)
                .replace("FIELD-EXIT", "FIELD_EXIT");
    }

    /**
     * Spaces are removed, and a four-digit value starting with 00 keeps only its last two digits:
     * "00 41" gives "41". Other lengths are unchanged.
     */
    private static String normalizeVelocityHex(String hex) {
        String s = hex.replace(" ", "").trim();
        if (s.length() == 4 && s.startsWith("00")) {
            return s.substring(2);
        }
        return s;
    }

    /**
     * Returns US-ASCII bytes for a known name; an unknown name gives null, which callers treat as
     * "not a token".
     */
    private static byte[] tokenBytes(String token) {
        switch (token) {
            case "ENTER":
            case "CR":
            case "RETURN":
            case "SEND":
            case "SEND-3270":
            case "AUTOENTER":
            case "FIELD-EXIT":
            case "FIELD_EXIT":
                return "\r".getBytes(StandardCharsets.US_ASCII);
            case "CRLF":
                return "\r\n".getBytes(StandardCharsets.US_ASCII);
            case "LF":
            case "NEW-LINE":
                return "\n".getBytes(StandardCharsets.US_ASCII);
            case "TAB":
                return "\t".getBytes(StandardCharsets.US_ASCII);
            case "BACK-TAB":
                return "".getBytes(StandardCharsets.US_ASCII);
            case "ESC":
                return "".getBytes(StandardCharsets.US_ASCII);
            case "BACKSPACE":
            case "BS":
                return "".getBytes(StandardCharsets.US_ASCII);
            case "DEL":
                return "".getBytes(StandardCharsets.US_ASCII);
            case "UP":
                return "".getBytes(StandardCharsets.US_ASCII);
            case "DOWN":
                return "".getBytes(StandardCharsets.US_ASCII);
            case "RIGHT":
                return "".getBytes(StandardCharsets.US_ASCII);
            case "LEFT":
                return "".getBytes(StandardCharsets.US_ASCII);
            case "F1":
                return "".getBytes(StandardCharsets.US_ASCII);
            case "F2":
                return "".getBytes(StandardCharsets.US_ASCII);
            case "F3":
                return "".getBytes(StandardCharsets.US_ASCII);
            case "F4":
                return "".getBytes(StandardCharsets.US_ASCII);
            case "F5":
                return "".getBytes(StandardCharsets.US_ASCII);
            case "F6":
                return "".getBytes(StandardCharsets.US_ASCII);
            case "F7":
                return "".getBytes(StandardCharsets.US_ASCII);
            case "F8":
                return "".getBytes(StandardCharsets.US_ASCII);
            case "F9":
                return "".getBytes(StandardCharsets.US_ASCII);
            case "F10":
                return "".getBytes(StandardCharsets.US_ASCII);
            case "F11":
                return "".getBytes(StandardCharsets.US_ASCII);
            case "F12":
                return "".getBytes(StandardCharsets.US_ASCII);
            default:
                return null;
        }
    }

    private static void writeBytes(ByteArrayOutputStream out, byte[] bytes) {
        out.write(bytes, 0, bytes.length);
    }

    /**
     * Checks MENU first, then EXIT, then SUBMIT, and returns null if none match. The word
     * comparisons use the trimmed, upper-cased input.
     */
    private static String normalizeBusinessCommand(String hexCommand) {
        if (hexCommand == null) {
            return null;
        }
        String upper = hexCommand.trim().toUpperCase(Locale.ROOT);
        // 返回类指令同样归为 MENU
        if (upper.equals("MENU") || upper.contains("MENU")
                || hexCommand.contains("")
                || hexCommand.contains("")
                || upper.equals("BACK") || upper.equals("RETURN")
                || hexCommand.contains("")
                || hexCommand.contains("")
                || hexCommand.contains("")) {
            return "MENU";
        }
        if (upper.equals("EXIT") || upper.equals("QUIT")
                || hexCommand.contains("")) {
            return "EXIT";
        }
        if (upper.equals("SUBMIT") || upper.equals("SEND")
                || hexCommand.contains("") || hexCommand.contains("")
                || hexCommand.contains("")) {
            return "SUBMIT";
        }
        return null;
    }

    /**
     * Decodes as UTF-8, trims, and compares ignoring case. Trimming already strips outer CR and
     * LF, so the contains checks reject only embedded ones.
     */
    private static boolean isPlainCommandWithoutTerminator(byte[] bytes, String expectedCommand) {
        if (bytes == null || bytes.length == 0 || expectedCommand == null) {
            return false;
        }
        String ascii = new String(bytes, StandardCharsets.UTF_8).trim();
        return expectedCommand.equalsIgnoreCase(ascii) && !ascii.contains("\r") && !ascii.contains("\n");
    }

    /**
     * Quoting makes the token match literally and keeps backslashes or dollar signs in the
     * replacement from being read as group references.
     */
    private static String replaceIgnoreCase(String source, String token, String replacement) {
        String quoted = Pattern.quote(token);
        return source.replaceAll("" + quoted, Matcher.quoteReplacement(replacement));
    }

    /**
     * Spaces are removed and each digit pair is parsed in base 16, so "1B 0D" gives {0x1B, 0x0D}.
     * An odd trailing digit is dropped by the integer division, and a non-hex pair throws
     * NumberFormatException. buildBytes and expandToBytes call isHexByteString first.
     */
    public static byte[] hexStringToBytes(String hex) {
        String clean = hex.replace(" ", "").trim();
        int len = clean.length() / 2;
        byte[] data = new byte[len];
        for (int i = 0; i < len; i++) {
            data[i] = (byte) Integer.parseInt(clean.substring(i * 2, i * 2 + 2), 16);
        }
        return data;
    }

    /**
     * Null gives false; otherwise the trimmed text must match the pattern and contain no CR or LF.
     */
    private static boolean looksLikePlainCommand(String raw) {
        if (raw == null) {
            return false;
        }
        String trimmed = raw.trim();
        return trimmed.matches("")
                && !trimmed.contains("\r")
                && !trimmed.contains("\n");
    }

    /**
     * Null gives false. After spaces are removed, the text must be non-empty, of even length, and
     * match the pattern.
     */
    public static boolean isHexByteString(String raw) {
        if (raw == null) {
            return false;
        }
        String clean = raw.replace(" ", "").trim();
        return clean.length() > 0
                && clean.length() % 2 == 0
                && clean.matches("");
    }
}
