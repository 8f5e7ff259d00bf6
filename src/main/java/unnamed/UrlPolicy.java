package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The domain whitelist of a web site: the site's own entries (its text, entries separated by
 * commas, semicolons, spaces or line breaks) and the domains of the settings screen's list. An
 * entry names a host and also covers its subdomains; a leading "*." or "." is the same, and a
 * scheme, port or path written with it is ignored.
 */
public final class UrlPolicy {

    private UrlPolicy() {
    }

    /**
     * True when the whitelist is off, or when the URL's host is covered by an entry. With the
     * whitelist on, a URL without a host, or any URL when there are no entries, is refused.
     */
    public static boolean isAllowed(String url, String whitelist, boolean enabled) {
        if (!enabled) {
            return true;
        }
        String host = url == null ? null : Uri.parse(url.trim()).getHost();
        if (host == null || host.isEmpty()) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        List<String> entries = new ArrayList<>(Arrays.asList((whitelist == null ? "" : whitelist).split("[,;\\s]+")));
        entries.addAll(DomainWhitelistStore.load());
        for (String entry : entries) {
            String domain = normalizeEntry(entry);
            if (!domain.isEmpty() && (host.equals(domain) || host.endsWith("." + domain))) {
                return true;
            }
        }
        return false;
    }

    private static String normalizeEntry(String entry) {
        String domain = entry.trim().toLowerCase(Locale.ROOT);
        int scheme = domain.indexOf("://");
        if (scheme >= 0) {
            domain = domain.substring(scheme + 3);
        }
        int end = 0;
        while (end < domain.length() && "/:?#".indexOf(domain.charAt(end)) < 0) {
            end++;
        }
        domain = domain.substring(0, end);
        while (domain.startsWith("*.") || domain.startsWith(".")) {
            domain = domain.substring(domain.startsWith("*.") ? 2 : 1);
        }
        return domain;
    }
}
