package unnamed;

/** Where a site is checked, as the diagnostics screen shows it: scheme://host:port. */
public final class Endpoint {
    public final String scheme;
    public final String host;
    public final int port;

    public Endpoint(String scheme, String host, int port) {
        this.scheme = scheme;
        this.host = host;
        this.port = port;
    }
}
