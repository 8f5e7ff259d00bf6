package unnamed;

/**
 * Listener a ManagedWebView reports to (an IntentScanHandler), also handed keyboard-wedge scans.
 */
public interface WebEventListener {
    void onScan(String text);
}
