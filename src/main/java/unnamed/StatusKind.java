package unnamed;

/** Reachability state of a site, as the home list and the diagnostics show it. */
public enum StatusKind {
    UNKNOWN,
    CHECKING,
    REACHABLE,
    TLS_OK,
    FAILED
}
