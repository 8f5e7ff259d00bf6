package unnamed;

import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;

/** The site diagnostics' endpoint of a site. */
public final class CommonUtils {

    private CommonUtils() {
    }

    /**
     * The endpoint the reachability check uses (HostStatusHelper.resolveCheck), with its scheme:
     * https/http for web sites, else the site's protocol. Null when the address or the port is
     * unusable: empty, not a host name or IP address, or a port outside 1..65535.
     */
    public static Endpoint parseEndpoint(HostDeviceEntity entity) {
        HostCheckResult check = HostStatusHelper.resolveCheck(entity);
        if (check == null) {
            return null;
        }
        String address = entity.getAddress().trim().toLowerCase(Locale.ROOT);
        String protocol = entity.getProtocolType() == null || entity.getProtocolType().trim().isEmpty()
                ? "tcp" : entity.getProtocolType().trim().toLowerCase(Locale.ROOT);
        String scheme;
        if (check.tls) {
            scheme = "https";
        } else if (address.startsWith("http://") || "web".equals(protocol)) {
            scheme = "http";
        } else {
            scheme = protocol;
            // A bare host name or IP address is all a telnet/ssh site's address may hold.
            String host = check.host.indexOf(':') >= 0 ? "[" + check.host + "]" : check.host;
            try {
                if (!host.equals(new URI("tcp://" + host + ":" + check.port).getHost())) {
                    return null;
                }
            } catch (URISyntaxException e) {
                return null;
            }
        }
        return new Endpoint(scheme, check.host, check.port);
    }
}
