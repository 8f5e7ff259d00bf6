package unnamed;

import android.net.Uri;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Makes values safe for the one-line log entries: no line breaks or control characters, a length
 * limit, and URLs without credentials, query values or fragments. A null value logs as "null".
 */
public final class LogSanitizer {

    /** Response headers an HTTP error entry names, in this order. */
    public static final List<String> HEADER_NAMES = Arrays.asList(
            "Location", "Content-Type", "Content-Length", "Cache-Control", "Server", "WWW-Authenticate", "Retry-After");

    private static final int URL_MAX = 300;
    private static final Pattern URL_IN_TEXT = Pattern.compile("(?i)\\bhttps?://[^\\s\"'<>]+");

    private LogSanitizer() {
    }

    /** The text on one line, control characters as spaces, cut to maxLength characters. */
    public static String sanitize(int maxLength, String text) {
        if (text == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(Math.min(text.length(), maxLength));
        for (int i = 0; i < text.length() && sb.length() < maxLength; i++) {
            char c = text.charAt(i);
            sb.append(Character.isISOControl(c) ? ' ' : c);
        }
        return sb.toString();
    }

    /** The same as sanitize(maxLength, text), under the names other callers use. */
    public static String clip(int maxLength, String text) {
        return sanitize(maxLength, text);
    }

    public static String truncate(int maxLength, String text) {
        return sanitize(maxLength, text);
    }

    /** The same as sanitizeUrl(url), under the names other callers use. */
    public static String sanitize(String url) {
        return sanitizeUrl(url);
    }

    public static String cleanUrl(String url) {
        return sanitizeUrl(url);
    }

    /**
     * scheme://host:port/path of a URL, the query kept with its values masked ("?id=***"); user
     * info and fragment are dropped. Text that is no URL is cut at "?" or "#".
     */
    public static String sanitizeUrl(String url) {
        if (url == null) {
            return "null";
        }
        String text = url.trim();
        Uri uri = Uri.parse(text);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null || host == null) {
            int cut = indexOfAny(text, "?#");
            return sanitize(URL_MAX, cut < 0 ? text : text.substring(0, cut));
        }
        StringBuilder sb = new StringBuilder(scheme).append("://").append(host);
        if (uri.getPort() != -1) {
            sb.append(':').append(uri.getPort());
        }
        String path = uri.getEncodedPath();
        if (path != null) {
            sb.append(path);
        }
        String query = uri.getEncodedQuery();
        if (query != null) {
            sb.append('?');
            String[] pairs = query.split("&");
            for (int i = 0; i < pairs.length; i++) {
                int eq = pairs[i].indexOf('=');
                sb.append(i > 0 ? "&" : "").append(eq < 0 ? pairs[i] : pairs[i].substring(0, eq) + "=***");
            }
        }
        return sanitize(URL_MAX, sb.toString());
    }

    /** Only scheme://host:port of a URL. */
    public static String redactHost(String url) {
        if (url == null) {
            return "null";
        }
        Uri uri = Uri.parse(url.trim());
        if (uri.getScheme() == null || uri.getHost() == null) {
            return sanitizeUrl(url);
        }
        return uri.getScheme() + "://" + uri.getHost() + (uri.getPort() != -1 ? ":" + uri.getPort() : "");
    }

    /** A log line with every URL in it sanitized, then cut to maxLength characters. */
    public static String redactLine(int maxLength, String line) {
        if (line == null) {
            return "null";
        }
        Matcher matcher = URL_IN_TEXT.matcher(line);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(sb, Matcher.quoteReplacement(sanitizeUrl(matcher.group())));
        }
        matcher.appendTail(sb);
        return sanitize(maxLength, sb.toString());
    }

    /** The WebViewClient ERROR_ constant a code stands for, "-" for none. */
    public static String errorName(Integer code) {
        if (code == null) {
            return "-";
        }
        switch (code) {
            case -1: return "ERROR_UNKNOWN";
            case -2: return "ERROR_HOST_LOOKUP";
            case -3: return "ERROR_UNSUPPORTED_AUTH_SCHEME";
            case -4: return "ERROR_AUTHENTICATION";
            case -5: return "ERROR_PROXY_AUTHENTICATION";
            case -6: return "ERROR_CONNECT";
            case -7: return "ERROR_IO";
            case -8: return "ERROR_TIMEOUT";
            case -9: return "ERROR_REDIRECT_LOOP";
            case -10: return "ERROR_UNSUPPORTED_SCHEME";
            case -11: return "ERROR_FAILED_SSL_HANDSHAKE";
            case -12: return "ERROR_BAD_URL";
            case -13: return "ERROR_FILE";
            case -14: return "ERROR_FILE_NOT_FOUND";
            case -15: return "ERROR_TOO_MANY_REQUESTS";
            case -16: return "ERROR_UNSAFE_RESOURCE";
            default: return "CODE_" + code;
        }
    }

    /** errorName for the code of the legacy onReceivedError. */
    public static String legacyErrorName(int code) {
        return errorName(code);
    }

    private static int indexOfAny(String text, String chars) {
        for (int i = 0; i < text.length(); i++) {
            if (chars.indexOf(text.charAt(i)) >= 0) {
                return i;
            }
        }
        return -1;
    }
}
