package unnamed;

/** Receives each accepted scan broadcast from a ScanIntentReceiver. */
public interface ScanResultCallback {
    void handleIntentScan(ScanBroadcastEvent event);
}
