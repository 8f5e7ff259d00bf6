package com.quarazo.telnet.client.ui.diagnostics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.room.util.DBUtil;

import com.blankj.utilcode.util.SPUtils;
import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.components.db.DevicesDataBase;
import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;
import com.quarazo.telnet.client.ui.home.MainActivity;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import org.talrelix.ConsoleActivity;

import unnamed.DatabaseFactory;
import unnamed.HostDeviceDaoImpl;
import unnamed.HostStatus;
import unnamed.HostStatusHelper;
import unnamed.StatusKind;

/** The site diagnostics screen as the site actions open it ("deviceId"), on loopback sites. */
@RunWith(RobolectricTestRunner.class)
public class SiteDiagnosticsActivityTest {

    @After
    public void tearDown() {
        if (DevicesDataBase.instance != null) {
            DevicesDataBase.instance.close();
            DevicesDataBase.instance = null;
        }
        SPUtils.getInstance().clear(true);
    }

    @Test
    public void listeningSiteResolvesConnectsExportsAndConnects() throws Exception {
        try (ServerSocket listening = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"))) {
            int port = listening.getLocalPort();
            int id = storeDevice("Listening", "localhost", port);
            SiteDiagnosticsActivity activity = runFor(id);

            assertEquals("Listening (telnet://localhost:" + port + ")", activity.targetView.getText().toString());
            // A name is looked up
            assertEquals("Resolved", activity.dnsStatusView.getText().toString());
            assertEquals("127.0.0.1", activity.dnsDetailView.getText().toString());
            assertEquals(activity.getString(R.string.status_reachable), activity.tcpStatusView.getText().toString());
            assertTrue(activity.tcpLatencyView.getText().toString().startsWith("Latency "));
            // Stored as the home list reads it
            HostStatus stored = HostStatusHelper.loadStoredStatus(activity, id);
            assertEquals(StatusKind.REACHABLE, stored.status);
            assertEquals("tcp://localhost:" + port, stored.snapshotKey);

            // Export: a zip with the site's data
            activity.exportPackageButton.performClick();
            File dir = new File(activity.getFilesDir(), "diagnostics");
            waitFor(() -> dir.listFiles() != null && dir.listFiles().length == 1 && activity.exportPackageButton.isEnabled());
            try (ZipFile zip = new ZipFile(dir.listFiles()[0])) {
                ZipEntry summary = zip.getEntry("summary.txt");
                assertNotNull(summary);
                String text = new String(zip.getInputStream(summary).readAllBytes(), StandardCharsets.UTF_8);
                assertTrue(text, text.contains("device id=" + id + " name=Listening protocol=telnet endpoint=localhost configuredPort=" + port));
                assertTrue(text, text.contains("reachability=REACHABLE"));
                assertNotNull(zip.getEntry("logs/no_matching_log_lines.txt"));
            }

            // Connect: back to the home screen, which connects the site (also on a cold start)
            activity.connectButton.performClick();
            Intent home = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
            assertEquals((long) id, home.getLongExtra("connectDeviceId", -1L));
            assertTrue(activity.isFinishing());
            MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
            waitFor(() -> {
                Intent started = shadowOf(main).peekNextStartedActivity();
                return started != null && ConsoleActivity.class.getName().equals(started.getComponent().getClassName());
            });
        }
    }

    @Test
    public void closedPortIpAddressAndRejectedAddress() throws Exception {
        int closedPort;
        try (ServerSocket gone = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closedPort = gone.getLocalPort();
        }
        SiteDiagnosticsActivity closed = runFor(storeDevice("Closed", "127.0.0.1", closedPort));
        // An IP address needs no lookup; nothing listens
        assertEquals("Resolved", closed.dnsStatusView.getText().toString());
        assertEquals(closed.getString(R.string.dns_ip_no_resolve), closed.dnsDetailView.getText().toString());
        assertEquals(closed.getString(R.string.status_failed), closed.tcpStatusView.getText().toString());
        assertEquals(View.VISIBLE, closed.tcpLatencyView.getVisibility());

        for (String[] site : new String[][]{{"127.0.0.1", "0"}, {"127.0.0.1", "70000"}, {"bad host", "23"}}) {
            SiteDiagnosticsActivity rejected = runFor(storeDevice("Rejected", site[0], Integer.parseInt(site[1])));
            assertEquals(rejected.getString(R.string.invalid_address_or_port), rejected.tcpStatusView.getText().toString());
            assertEquals(rejected.getString(R.string.cannot_check), rejected.dnsStatusView.getText().toString());
        }
    }

    /** Opens the screen for the site and waits for the run it starts. */
    private static SiteDiagnosticsActivity runFor(int id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SiteDiagnosticsActivity.class).putExtra("deviceId", id);
        SiteDiagnosticsActivity activity = Robolectric.buildActivity(SiteDiagnosticsActivity.class, intent).setup().get();
        String checking = activity.getString(R.string.status_checking);
        waitFor(() -> activity.progressBar.getVisibility() == View.GONE && activity.targetView.getText().length() > 0
                && !checking.contentEquals(activity.tcpStatusView.getText()) && activity.tcpStatusView.getText().length() > 0);
        return activity;
    }

    private static int storeDevice(String name, String address, int port) throws Exception {
        HostDeviceEntity device = new HostDeviceEntity();
        device.setName(name);
        device.setAddress(address);
        device.setProtocolType("telnet");
        device.setPort(port);
        device.setConnectTimeoutSeconds(2);
        DevicesDataBase db = DatabaseFactory.getDatabase(RuntimeEnvironment.getApplication());
        HostDeviceDaoImpl hosts = (HostDeviceDaoImpl) db.hostDeviceDaoDao();
        ExecutorService io = Executors.newSingleThreadExecutor();
        try {
            return io.submit(() -> DBUtil.performBlocking(db, false, true, c -> hosts.insertAdapter.insertAndReturnId(c, device)).intValue()).get();
        } finally {
            io.shutdown();
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
        }
    }
}
