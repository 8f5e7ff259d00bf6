package org.talrelix.transport;

import android.net.Uri;

import org.talrelix.bean.HostBean;
import org.talrelix.util.HostDatabase;

/**
 * Picks the transport of a protocol and reads hosts out of console URIs
 * (telnet://host:port/#nickname, ssh://user@host:port/#nickname).
 */
public final class TransportFactory {

    private TransportFactory() {
    }

    /** "ssh" gets SSH; telnet and anything else travel as telnet. */
    public static AbsTransport getTransport(String protocol) {
        if ("ssh".equals(protocol)) {
            return new SSH();
        }
        return new Telnet();
    }

    public static HostBean findHost(HostDatabase database, Uri uri) {
        String protocol = uri.getScheme();
        String username = "ssh".equals(protocol) ? uri.getUserInfo() : null;
        return database.findHost(protocol, uri.getFragment(), uri.getHost(), portOf(uri), username);
    }

    /** A host made from the URI alone, for a console started with a host the store no longer has. */
    public static HostBean createHost(Uri uri) {
        HostBean host = new HostBean();
        host.setProtocol("ssh".equals(uri.getScheme()) ? "ssh" : "telnet");
        host.setHostname(uri.getHost());
        host.setPort(portOf(uri));
        if (uri.getUserInfo() != null) {
            host.setUsername(uri.getUserInfo());
        }
        String nickname = uri.getFragment();
        host.setNickname(nickname != null ? nickname : uri.getHost());
        return host;
    }

    private static int portOf(Uri uri) {
        if (uri.getPort() > 0) {
            return uri.getPort();
        }
        return "ssh".equals(uri.getScheme()) ? 22 : 23;
    }
}
