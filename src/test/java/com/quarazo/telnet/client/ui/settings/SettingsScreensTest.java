/*
 * Three separate Robolectric tests of screens reached from settings or opened by explicit intent.
 * The first follows a certificate import end to end: from SettingsActivity into
 * CertificateManagerActivity, through the file pick and the password dialog, and on into the site
 * editor's certificate choice. The second covers adding, refusing a duplicate and editing in the
 * domain whitelist, checked against DomainWhitelistStore. The third covers Bluetooth pairing with
 * a shadowed adapter and a 30-second scan. Dialogs are found with ShadowDialog.getLatestDialog and
 * their inputs with editTextIn. After each test, only the SPUtils preferences are cleared.
 */
package com.quarazo.telnet.client.ui.settings;

import static com.quarazo.telnet.client.ui.home.HomeTestSupport.editTextIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.SPUtils;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.ui.add.EditDeviceActivity;
import com.quarazo.telnet.client.ui.bluetooth.BluetoothPairingActivity;
import com.quarazo.telnet.client.ui.certificate.CertificateManagerActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.DomainWhitelistStore;

/**
 * The screens beside settings: the certificate store (opened from settings), the domain
 * whitelist and Bluetooth pairing (both opened by explicit intent).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    @After
    public void clearPrefs() {
        // Clearing and committing right away keeps whitelist entries and other preferences from
        // leaking into the next test in this JVM.
        SPUtils.getInstance().clear(true);
    }

    @Test
    public void certificateMadeHereIsImportedAndListed() throws Exception {
        // A PKCS#12 client identity made with the JDK's keytool.
        File dir = Files.createTempDirectory("cert").toFile();
        File p12 = new File(dir, "client.p12");
        // keytool from the running JDK writes a self-signed RSA 2048 key pair with alias "client"
        // into a PKCS12 store, using "secret" for both the store and the key.
        Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                "-genkeypair", "-alias", "client", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=Test Client",
                "-validity", "30", "-storetype", "PKCS12", "-keystore", p12.getPath(), "-storepass", "secret",
                "-keypass", "secret").redirectErrorStream(true).start();
        // An exit code of 0 shows the keystore was written before it is imported.
        assertEquals(0, keytool.waitFor());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The certificates row starts the manager; that started intent is what builds the manager
        // below.
        settings.binding.certificatesRow.performClick();
        CertificateManagerActivity manager = Robolectric.buildActivity(CertificateManagerActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        manager.findViewById(R.id.btn_import_certificate).performClick();
        // Import opens a picker for a result, and the test answers it with the keystore file's
        // URI.
        Intent pick = shadowOf(manager).getNextStartedActivityForResult().intent;
        shadowOf(manager).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(p12)));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The password dialog's field takes "secret", the same password the keystore was made
        // with.
        editTextIn(dialog.getWindow().getDecorView()).setText("secret");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted after the positive button so the list is refreshed before it is
        // read.
        ShadowLooper.idleMainLooper();

        ListView list = manager.findViewById(R.id.lv_certificates);
        assertEquals(1, list.getAdapter().getCount());
        // The listed entry's text includes the subject name given to keytool.
        assertTrue(list.getAdapter().getItem(0).toString().contains("CN=Test Client"));
        // The site editor offers the identity by its alias, after its three fixed choices.
        EditDeviceActivity editor = Robolectric.buildActivity(EditDeviceActivity.class).setup().get();
        editor.findViewById(R.id.ll_site_certificate).performClick();
        // "client" is the alias given to keytool with -alias.
        assertEquals("client", ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getItem(3));
    }

    @Test
    public void domainWhitelistAddsLowercaseRefusesDuplicatesAndEdits() {
        DomainWhitelistActivity activity = Robolectric.buildActivity(DomainWhitelistActivity.class).setup().get();
        // The surrounding spaces and upper case are removed, giving "example.com". The second add
        // of the same value is refused, leaving one entry.
        activity.binding.domainInput.setText(" Example.COM ");
        activity.binding.addButton.performClick();
        activity.binding.domainInput.setText("example.com");
        activity.binding.addButton.performClick();
        assertEquals(Collections.singletonList("example.com"), DomainWhitelistStore.load());

        // Clicking the entry opens a list of actions; its first action opens the edit dialog.
        shadowOf(activity.binding.domainList).performItemClick(0);
        AlertDialog actions = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(actions.getListView()).performItemClick(0);
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        editTextIn(edit.getWindow().getDecorView()).setText("WWW.Example.org");
        // The edited value is stored in lower case and replaces the old entry in place.
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("www.example.org"), DomainWhitelistStore.load());
        assertEquals("www.example.org", activity.binding.domainList.getAdapter().getItem(0));
    }

    @Test
    public void bluetoothScanShowsBondedDevicesAndStopsAfter30Seconds() {
        // Both Bluetooth permissions are granted before the activity starts, so the scan is not
        // stopped by a permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice scanner = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(scanner).setName("Scanner");
        // The paired device is listed as soon as a scan starts, before any device has been found.
        shadowOf(adapter).setBondedDevices(Collections.singleton(scanner));

        BluetoothPairingActivity activity = Robolectric.buildActivity(BluetoothPairingActivity.class).setup().get();
        // The first click starts a scan; while scanning, the same button reads as stop.
        activity.binding.secondaryView.performClick();
        assertTrue(activity.scanning);
        assertEquals(activity.getString(R.string.stop_scan), activity.binding.secondaryView.getText().toString());
        assertEquals(activity.getString(R.string.scanning_devices), activity.binding.statusView.getText().toString());
        assertTrue(activity.binding.deviceList.getAdapter().getItem(0).toString().startsWith("Scanner"));
        // A device found by the scan joins the paired one.
        BluetoothDevice printer = adapter.getRemoteDevice("66:77:88:99:AA:BB");
        shadowOf(printer).setName("Printer");
        // An ACTION_FOUND broadcast with the device extra adds Printer, making two entries while
        // the paired Scanner stays first.
        activity.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, printer));
        ShadowLooper.idleMainLooper();
        assertEquals(2, activity.binding.deviceList.getAdapter().getCount());
        assertTrue(activity.binding.deviceList.getAdapter().getItem(0).toString().startsWith("Scanner"));

        // Advancing the looper 30 seconds ends the scan and sets the button text back to scan.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertFalse(activity.scanning);
        assertEquals(activity.getString(R.string.scan_devices), activity.binding.secondaryView.getText().toString());
    }
}
