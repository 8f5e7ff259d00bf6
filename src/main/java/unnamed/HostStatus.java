package unnamed;

/**
 * A site's reachability result: its state, a detail text, the connect latency (-1 when none was
 * measured), the key of the target it was measured for (HostCheckResult.snapshotKey) and when.
 */
public final class HostStatus {
    public final StatusKind status;
    public final String detail;
    public final long latencyMs;
    public final String snapshotKey;
    public final long updatedAt;

    public HostStatus(StatusKind status, String detail, long latencyMs, String snapshotKey, long updatedAt) {
        this.status = status;
        this.detail = detail;
        this.latencyMs = latencyMs;
        this.snapshotKey = snapshotKey;
        this.updatedAt = updatedAt;
    }
}
