/*
 * Lists nearby Bluetooth devices and pairs the one the user taps. onCreate registers a receiver
 * for found devices and for the end of discovery. Each found device is keyed by its address in
 * discoveredDevices, and refreshList copies that map into shownDevices and rebuilds the list
 * adapter, so a list position indexes shownDevices. stopDiscovery clears the scanning flag, drops
 * pending handler work, cancels discovery and resets the button and status text. onDestroy stops a
 * running scan before it unregisters the receiver.
 */
package com.quarazo.telnet.client.ui.bluetooth;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ArrayAdapter;

import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.quarazo.telnet.client.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.BluetoothPairingBinding;
import unnamed.DeviceItem;
import unnamed.ViewActionDispatcher;

/**
 * Bluetooth devices (for scanners): bonded ones and those found by a 30 s discovery started and
 * stopped by the scan button (ViewActionDispatcher 1); a tap on an unpaired device pairs it. No
 * screen links here; it is opened by an explicit intent.
 */
public final class BluetoothPairingActivity extends BaseActivity {
    /**
     * Keyed by hardware address, so a device reported twice replaces its entry but keeps its first
     * position in this insertion-ordered map, and rows stay in the order devices were first found.
     */
    public final LinkedHashMap<String, DeviceItem> discoveredDevices = new LinkedHashMap<>();
    /**
     * Main-thread handler; stopDiscovery removes everything posted to it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True while a scan runs; the discovery-finished broadcast and onDestroy call stopDiscovery
     * only when it is set.
     */
    public boolean scanning;
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothPairingBinding binding;
    /**
     * Snapshot of discoveredDevices' values in row order, so a clicked list position maps straight
     * to its device.
     */
    private final List<DeviceItem> shownDevices = new ArrayList<>();

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device == null) {
                    return;
                }
                String name = null;
                boolean bonded = false;
                // Reading the name or bond state can throw SecurityException when the Bluetooth
                // permission is missing; the device is still listed, as unknown and unpaired.
                try {
                    name = device.getName();
                    bonded = device.getBondState() == BluetoothDevice.BOND_BONDED;
                } catch (SecurityException e) {
                    Log.w("BluetoothPairingActivity", "Read device failed: " + e.getMessage());
                }
                // A device with a null name is listed with the unknown_device text and its
                // address, and replaces any earlier entry for that address.
                discoveredDevices.put(device.getAddress(), new DeviceItem(name != null ? name : getString(R.string.unknown_device), device.getAddress(), bonded, device));
                refreshList();
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction()) && scanning) {
                // A system-ended discovery resets the UI only while scanning is set; once
                // stopDiscovery has cleared it, a later finished broadcast is ignored.
                stopDiscovery();
            }
        }
    };

    @Override
    public String getScreenTitle() {
        return getString(R.string.bt_pairing_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new BluetoothPairingBinding(getLayoutInflater().inflate(R.layout.activity_bluetooth_pairing, null, false));
        setContentView(binding.root);
        applyInsetsListener(binding.root);
        setupToolbar(binding.toolbar);
        // Can be null on hardware without Bluetooth; stopDiscovery checks for null before
        // cancelling.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        binding.secondaryView.setOnClickListener(new ViewActionDispatcher(1, this));
        // The position indexes shownDevices, which refreshList builds in the same order as the
        // adapter rows.
        binding.deviceList.setOnItemClickListener((parent, view, position, id) -> pair(shownDevices.get(position)));
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // Discovery results are system broadcasts; from Android 13 the receiver is registered unexported.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
        // Android 12 and later ask for the scan and connect permissions at run time.
        if (Build.VERSION.SDK_INT >= 31 && checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}, 1);
        }
    }

    public void refreshList() {
        // The list is rebuilt from the map each time, and the whole adapter is replaced rather
        // than updated.
        shownDevices.clear();
        shownDevices.addAll(discoveredDevices.values());
        List<String> rows = new ArrayList<>();
        for (DeviceItem item : shownDevices) {
            // Bonded devices use the paired row format; both formats take the name first and then
            // the address.
            rows.add(getString(item.bonded ? R.string.bt_device_paired : R.string.bt_device_row, item.name, item.address));
        }
        binding.deviceList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    public void stopDiscovery() {
        scanning = false;
        // A null token removes every pending callback and message, so nothing posted earlier runs
        // after the stop.
        handler.removeCallbacksAndMessages(null);
        // cancelDiscovery can throw SecurityException without the scan permission; the button and
        // status text below are reset either way.
        try {
            if (bluetoothAdapter != null) {
                bluetoothAdapter.cancelDiscovery();
            }
        } catch (SecurityException e) {
            Log.w("BluetoothPairingActivity", "Cancel discovery failed: " + e.getMessage());
        }
        binding.secondaryView.setText(getString(R.string.scan_devices));
        binding.statusView.setText(getString(R.string.scan_stopped));
    }

    private void pair(DeviceItem item) {
        // A device that is already bonded is not bonded again; only a toast is shown.
        if (item.bonded) {
            ToastUtils.showShort(getString(R.string.bt_already_paired), new Object[0]);
            return;
        }
        try {
            // Pairing then continues inside the system; a SecurityException from a missing connect
            // permission is turned into a toast.
            item.device.createBond();
        } catch (SecurityException e) {
            ToastUtils.showShort(getString(R.string.bt_no_permission), new Object[0]);
        }
    }

    @Override
    public void onDestroy() {
        // Only a running scan is stopped here; the receiver is then removed before super.onDestroy
        // so no later broadcast reaches this activity.
        if (scanning) {
            stopDiscovery();
        }
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
