package unnamed;

/** A site's id, address and port, as the diagnostics bundle matches log lines against them. */
public final class HostEndpoint {
    public final int id;
    public final String address;
    public final int port;

    public HostEndpoint(int id, String address, int port) {
        this.id = id;
        this.address = address;
        this.port = port;
    }
}
