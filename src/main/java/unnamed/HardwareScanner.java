package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The hardware scanners ScannerManager registers, by kind: 0 a paired Bluetooth scanner, 1 a
 * Honeywell device, 2 a Zebra device with DataWedge. A vendor scanner is there when its scan
 * service is installed; it sends its scans as broadcasts (ScanIntentExtractor).
 */
public final class HardwareScanner implements SessionProvider {
    public final int kind;
    public boolean connected;

    public HardwareScanner(int kind) {
        this.kind = kind;
    }

    @Override
    public final ScannerType getProvider() {
        return kind == 0 ? ScannerType.BLUETOOTH : kind == 1 ? ScannerType.HONEYWELL : ScannerType.ZEBRA_DATAWEDGE;
    }

    @Override
    public final String getTag() {
        return kind == 0 ? "Bluetooth scanner" : kind == 1 ? "Honeywell scanner" : "Zebra DataWedge scanner";
    }

    @Override
    public final void init(Context context) {
        connected = isSupported(context);
    }

    @Override
    public final boolean isSupported(Context context) {
        if (kind == 0) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            try {
                return adapter != null && adapter.isEnabled() && !adapter.getBondedDevices().isEmpty();
            } catch (SecurityException e) {
                return false;
            }
        }
        String servicePackage = kind == 1 ? "com.intermec.datacollectionservice" : "com.symbol.datawedge";
        try {
            context.getPackageManager().getPackageInfo(servicePackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public final boolean isConnected() {
        return connected;
    }
}
