/*
 * Value object for one Bluetooth list row: the shown name and address, whether the device is
 * already bonded, and the BluetoothDevice to act on.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

/** One row of the Bluetooth pairing list. */
public final class DeviceItem {
    public final String name;
    public final String address;
    public final boolean bonded;
    public final BluetoothDevice device;

    public DeviceItem(String name, String address, boolean bonded, BluetoothDevice device) {
        this.name = name;
        this.address = address;
        this.bonded = bonded;
        this.device = device;
    }
}
