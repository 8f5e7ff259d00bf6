package unnamed;

/** Receives one scanned code, suffix already applied (ScanBroadcastReceiver). */
public interface ScanListener {
    void onScan(String text);
}
