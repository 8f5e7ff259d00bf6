package unnamed;

/**
 * The endpoint a site's reachability is checked at: host, port, and whether a TLS handshake
 * belongs to the check (https sites).
 */
public final class HostCheckResult {
    public final String host;
    public final int port;
    public final boolean tls;

    public HostCheckResult(String host, int port, boolean tls) {
        this.host = host;
        this.port = port;
        this.tls = tls;
    }

    /** Names the target; a stored status is reused only while the site's key is unchanged. */
    public final String snapshotKey() {
        return (tls ? "tls://" : "tcp://") + host + ":" + port;
    }
}
