/*
 * Chooses one active scanner from a fixed set of four backends, doing the work once per process.
 * init first initializes every backend, logging and skipping any that fail, then marks itself
 * done. When auto-detection is off and a valid scanner type is saved, that backend is used.
 * Otherwise the first backend in a priority order that reports itself supported is chosen, and the
 * keyboard wedge is the last resort. The choice is left in the static activeScanner.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public abstract class ScannerManager {
    /**
     * Makes init do its work only once; it is set after the backends are initialized and before a
     * scanner is chosen.
     */
    public static boolean initialized = false;

    /**
     * Stays null until init has run.
     */
    public static SessionProvider activeScanner = null;

    /**
     * Keyed by ScannerType; the insertion order fixes the order in which backends are initialized.
     */
    public final static LinkedHashMap scanners = new LinkedHashMap();

    static {
        scanners.put(ScannerType.BLUETOOTH, new HardwareScanner(0));
        scanners.put(ScannerType.ZEBRA_DATAWEDGE, new HardwareScanner(2));
        scanners.put(ScannerType.HONEYWELL, new HardwareScanner(1));
        scanners.put(ScannerType.KEYBOARD_WEDGE, new KeyboardWedgeScanner());
    }

    public static void init(Context context) {
        if (!initialized) {
            for (Object o : scanners.entrySet()) {
                Map.Entry<ScannerType, SessionProvider> entry = (Map.Entry) o;
                ScannerType type = entry.getKey();
                SessionProvider scanner = entry.getValue();
                try {
                    // A backend that throws during init is only logged, so the remaining backends
                    // are still initialized.
                    scanner.init(context);
                    scanner.isSupported(context);
                } catch (Exception e) {
                    Log.e("ScannerManager", "Init " + scanner.getTag() + " failed: " + e.getMessage());
                }
            }
            initialized = true;

            // Auto-detection defaults to true when the preference was never stored.
            boolean autoDetectEnabled = SPUtils.getInstance("scanner_config").getBoolean("auto_detect", true);
            if (!autoDetectEnabled) {
                String savedType = SPUtils.getInstance("scanner_config").getString("scanner_type", "");
                ScannerType savedScannerType;
                try {
                    // An empty or unknown saved name makes valueOf throw. That leaves the type
                    // null, and selection falls through to auto-detection.
                    savedScannerType = ScannerType.valueOf(savedType);
                } catch (Throwable e) {
                    savedScannerType = null;
                }
                if (savedScannerType != null) {
                    // A saved type is used without checking whether that backend reports itself
                    // supported.
                    activeScanner = (SessionProvider) scanners.get(savedScannerType);
                    return;
                }
            }

            // Backends are tried in this order; the keyboard wedge comes last, so any supported
            // hardware backend is preferred.
            List priorityOrder = CollectionsKt.listOf(new ScannerType[]{
                    ScannerType.ZEBRA_DATAWEDGE,
                    ScannerType.HONEYWELL,
                    ScannerType.BLUETOOTH,
                    ScannerType.KEYBOARD_WEDGE
            });
            for (Object element : priorityOrder) {
                ScannerType type = (ScannerType) element;
                SessionProvider scanner = (SessionProvider) scanners.get(type);
                if (scanner != null && scanner.isSupported(context)) {
                    activeScanner = scanner;
                    return;
                }
            }
            // default fallback
            activeScanner = (SessionProvider) scanners.get(ScannerType.KEYBOARD_WEDGE);
        }
    }
}
