package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.PowerManager;

import com.blankj.utilcode.util.SPUtils;
import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;

/** Wake lock of the running screens and the reachability status helpers of the home list. */
public final class HostStatusHelper {

    /** Held while a screen is resumed and "wake_lock_enabled" is on; released in onPause. */
    public static PowerManager.WakeLock wakeLock;

    private HostStatusHelper() {
    }

    @SuppressWarnings("deprecation")
    public static void acquireWakeLock(Context context) {
        if (!SPUtils.getInstance().getBoolean("wake_lock_enabled", false)) {
            return;
        }
        if (wakeLock != null && wakeLock.isHeld()) {
            return;
        }
        PowerManager powerManager = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "TelnetClient:WakeLock");
        wakeLock.acquire();
    }

    /** Preferences file of the last reachability result per site: "<id>.state", ".message", ".latency", ".checkedAt", ".targetKey". */
    public static final String REACHABILITY_PREFS = "site_reachability";

    /**
     * Where a site's reachability is checked, or null when its address or port is unusable. Web
     * sites (protocol "web" or an http(s) address) follow the web session's URL rules: without a
     * scheme, ports 443 and 8443 mean https, and a configured port other than 80/443 is used
     * when the URL names none.
     */
    public static HostCheckResult resolveCheck(HostDeviceEntity site) {
        String address = site.getAddress() == null ? "" : site.getAddress().trim();
        if (address.isEmpty()) {
            return null;
        }
        int port = site.getPort();
        String lower = address.toLowerCase(Locale.ROOT);
        boolean hasScheme = lower.startsWith("http://") || lower.startsWith("https://");
        if (hasScheme || "web".equals(site.getProtocolType())) {
            String url = hasScheme ? address : ((port == 443 || port == 8443) ? "https://" : "http://") + address;
            URI uri;
            try {
                uri = new URI(url);
            } catch (URISyntaxException e) {
                return null;
            }
            String host = uri.getHost();
            if (host == null || host.isEmpty()) {
                return null;
            }
            boolean tls = "https".equalsIgnoreCase(uri.getScheme());
            int webPort = uri.getPort() != -1 ? uri.getPort()
                    : (port > 0 && port != 80 && port != 443 ? port : (tls ? 443 : 80));
            return new HostCheckResult(host, webPort, tls);
        }
        if (port <= 0 || port > 65535) {
            return null;
        }
        return new HostCheckResult(address, port, false);
    }

    /** The stored result of the site, or null when none was stored. */
    public static HostStatus loadStoredStatus(Context context, int id) {
        SharedPreferences prefs = context.getSharedPreferences(REACHABILITY_PREFS, Context.MODE_PRIVATE);
        String state = prefs.getString(id + ".state", null);
        if (state == null) {
            return null;
        }
        StatusKind kind;
        try {
            kind = StatusKind.valueOf(state);
        } catch (IllegalArgumentException e) {
            kind = StatusKind.UNKNOWN;
        }
        return new HostStatus(kind, prefs.getString(id + ".message", ""), prefs.getLong(id + ".latency", -1L),
                prefs.getString(id + ".targetKey", ""), prefs.getLong(id + ".checkedAt", 0L));
    }

    public static void storeStatus(Context context, int id, HostStatus status) {
        context.getSharedPreferences(REACHABILITY_PREFS, Context.MODE_PRIVATE)
                .edit()
                .putString(id + ".state", status.status.name())
                .putString(id + ".message", status.detail)
                .putLong(id + ".latency", status.latencyMs)
                .putLong(id + ".checkedAt", status.updatedAt)
                .putString(id + ".targetKey", status.snapshotKey)
                .apply();
    }
}
