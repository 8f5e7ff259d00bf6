package com.quarazo.telnet.client.ui.diagnostics;

import static com.quarazo.telnet.client.ui.home.HomeTestSupport.storeDevice;
import static com.quarazo.telnet.client.ui.home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.ui.home.HomeTestSupport;
import com.quarazo.telnet.client.ui.home.MainActivity;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import org.talrelix.ConsoleActivity;

import unnamed.HostStatus;
import unnamed.HostStatusHelper;
import unnamed.SiteActionsDialog;
import unnamed.StatusKind;

/** Site diagnostics as the home list's site actions open it (behind the password), on loopback sites. */
@RunWith(RobolectricTestRunner.class)
public class SiteDiagnosticsActivityTest {

    /**
     * JUnit runs this after every test, failed ones included, so the next test does not start on
     * what this one stored.
     */
    @After
    public void tearDown() {
        HomeTestSupport.reset();
    }

    @Test
    public void siteActionOpensDiagnosticsThatRunExportAndConnect() throws Exception {
        // Port 0 lets the system choose a free port. The try-with-resources keeps the listener
        // open until every check below has run, so the TCP probe finds it open.
        try (ServerSocket listening = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"))) {
            int port = listening.getLocalPort();
            // The returned id is checked later in the export file name, the stored status, the zip
            // summary and the connect intent.
            int id = storeDevice("Listening", "localhost", port);
            ActivityController<MainActivity> homeScreen = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity home = homeScreen.get();
            // The site action "export diagnostics package": the zip is built and shared
            siteAction(home, R.id.tv_action_export_diagnostics);
            // The export is built off the main thread, so the test polls for the chooser. Peeking
            // leaves the intent queued for getNextStartedActivity on the next line.
            waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
            // sharedFile also asserts the zip MIME type and the provider authority before the name
            // prefix is compared.
            assertTrue(sharedFile(shadowOf(home).getNextStartedActivity()).getName().startsWith("north_ridge_site_" + id + "_diagnostics_"));

            siteAction(home, R.id.tv_action_diagnostics);
            // runFor builds the screen from the very intent the site action started, extras
            // included.
            SiteDiagnosticsActivity activity = runFor(shadowOf(home).getNextStartedActivity());

            assertEquals("Listening (telnet://localhost:" + port + ")", activity.targetView.getText().toString());
            // A name is looked up
            assertEquals("Resolved", activity.dnsStatusView.getText().toString());
            // localhost resolves to the loopback address, so the detail shows the resolved IP.
            assertEquals("127.0.0.1", activity.dnsDetailView.getText().toString());
            assertEquals(activity.getString(R.string.status_reachable), activity.tcpStatusView.getText().toString());
            // Only the prefix is compared, because the measured latency differs from run to run.
            assertTrue(activity.tcpLatencyView.getText().toString().startsWith("Latency "));
            // Stored as the home list reads it
            HostStatus stored = HostStatusHelper.loadStoredStatus(activity, id);
            assertEquals(StatusKind.REACHABLE, stored.status);
            // The snapshot key uses the tcp scheme and the host as configured, not the resolved
            // address and not the telnet protocol.
            assertEquals("tcp://localhost:" + port, stored.snapshotKey);

            // Export: a zip with the site's data, saved or shared (the second choice); a logged
            // line of another host whose name starts with the site's is not the site's
            Files.writeString(new File(activity.getExternalFilesDir("log"), "2026-12-17.log").toPath(),
                    "connect to localhost.lab:" + port + " refused\n");
            // This is captured before the click, so the wait below can tell when a newer dialog
            // has replaced the password dialog.
            Dialog password = ShadowDialog.getLatestDialog();
            activity.exportPackageButton.performClick();
            // Both conditions must hold: a new dialog is shown, and the export button is enabled
            // again once the package is built.
            waitFor(() -> ShadowDialog.getLatestDialog() != password && activity.exportPackageButton.isEnabled());
            // performItemClick(1) picks the list's second entry, which starts the share chooser
            // read on the next line.
            shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
            try (ZipFile zip = new ZipFile(sharedFile(shadowOf(activity).getNextStartedActivity()))) {
                ZipEntry summary = zip.getEntry("summary.txt");
                assertNotNull(summary);
                String text = new String(zip.getInputStream(summary).readAllBytes(), StandardCharsets.UTF_8);
                // The summary must hold these device fields on one line, in this order and
                // spacing.
                assertTrue(text, text.contains("device id=" + id + " name=Listening protocol=telnet endpoint=localhost configuredPort=" + port));
                assertTrue(text, text.contains("reachability=REACHABLE"));
                // The log line written above names localhost.lab rather than localhost. The zip
                // therefore holds only the placeholder entry, so a plain name-prefix match would
                // fail here.
                assertNotNull(zip.getEntry("logs/no_matching_log_lines.txt"));
            }

            // Connect: back to the home screen, which connects the site (also on a cold start)
            activity.connectButton.performClick();
            // Connect starts MainActivity and finishes the diagnostics screen in the same click.
            Intent back = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
            // The id travels as a long extra. The -1 default makes a missing extra fail the
            // comparison.
            assertEquals((long) id, back.getLongExtra("connectDeviceId", -1L));
            assertTrue(activity.isFinishing());
            // Warm path: the running home activity receives the intent as a new intent.
            homeScreen.newIntent(back);
            waitFor(() -> startedConsole(home));
            // This pops the console intent so that the later checks only see intents started after
            // this point.
            shadowOf(home).getNextStartedActivity();
            // Cold path: a fresh MainActivity is created with the connect intent as its launch
            // intent.
            ActivityController<MainActivity> coldScreen = Robolectric.buildActivity(MainActivity.class, back).setup();
            waitFor(() -> startedConsole(coldScreen.get()));
            // Made again (turned) from the same intent, the screen connects no second time
            shadowOf(coldScreen.get()).getNextStartedActivity();
            // recreate destroys and rebuilds the activity with the same intent, as a configuration
            // change does.
            coldScreen.recreate();
            // Background work gets half a second, then queued main-thread tasks run. A second
            // connect would have queued a console intent by the assertion.
            Thread.sleep(500);
            ShadowLooper.idleMainLooper();
            assertFalse(startedConsole(coldScreen.get()));
        }
    }

    @Test
    public void closedPortIpAddressAndRejectedAddress() throws Exception {
        int closedPort;
        // The port is bound and released at once, so by the time the screen probes it, most likely
        // nothing listens there.
        try (ServerSocket gone = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closedPort = gone.getLocalPort();
        }
        // This device is opened directly by intent, without the home list or the password.
        SiteDiagnosticsActivity closed = runFor(siteIntent(storeDevice("Closed", "127.0.0.1", closedPort)));
        // An IP address needs no lookup; nothing listens
        assertEquals("Resolved", closed.dnsStatusView.getText().toString());
        assertEquals(closed.getString(R.string.dns_ip_no_resolve), closed.dnsDetailView.getText().toString());
        assertEquals(closed.getString(R.string.status_failed), closed.tcpStatusView.getText().toString());
        // The latency line stays visible even when the connection fails.
        assertEquals(View.VISIBLE, closed.tcpLatencyView.getVisibility());

        // The three cases are port 0, port 70000 (above 65535) and a host containing a space. Each
        // case is stored as its own device.
        for (String[] site : new String[][]{{"127.0.0.1", "0"}, {"127.0.0.1", "70000"}, {"bad host", "23"}}) {
            // parseInt accepts 70000 as an int, so rejecting it is left to the screen.
            SiteDiagnosticsActivity rejected = runFor(siteIntent(storeDevice("Rejected", site[0], Integer.parseInt(site[1]))));
            assertEquals(rejected.getString(R.string.invalid_address_or_port), rejected.tcpStatusView.getText().toString());
            // Once the address or port is rejected, no lookup is attempted.
            assertEquals(rejected.getString(R.string.cannot_check), rejected.dnsStatusView.getText().toString());
        }
    }

    /** The screen's intent as the site action builds it. */
    private static Intent siteIntent(int id) {
        // deviceId goes in as an int extra here, while the connect intent checked above carries a
        // long.
        return new Intent(RuntimeEnvironment.getApplication(), SiteDiagnosticsActivity.class).putExtra("deviceId", id);
    }

    /** Opens the screen and waits for the run it starts. */
    private static SiteDiagnosticsActivity runFor(Intent intent) throws Exception {
        // setup takes the activity through create, start, resume and visible, which starts the
        // run.
        SiteDiagnosticsActivity activity = Robolectric.buildActivity(SiteDiagnosticsActivity.class, intent).setup().get();
        String checking = activity.getString(R.string.status_checking);
        // The run counts as done when the progress bar is gone, the target text is set, and the
        // TCP status is neither empty nor the checking text.
        waitFor(() -> activity.progressBar.getVisibility() == View.GONE && activity.targetView.getText().length() > 0
                && !checking.contentEquals(activity.tcpStatusView.getText()) && activity.tcpStatusView.getText().length() > 0);
        return activity;
    }

    /** Long press on the home list's only site, the action, then the settings password from the first start. */
    private static void siteAction(MainActivity home, int actionId) throws Exception {
        RecyclerView list = home.findViewById(R.id.rcv_data);
        // The first row is only bound after the list has loaded, so the test polls for it before
        // the long press.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ShadowLooper.idleMainLooper();
        // Idling the looper above lets the fragment transaction commit, so the dialog can be found
        // by its tag.
        SiteActionsDialog actions = (SiteActionsDialog) home.getSupportFragmentManager().findFragmentByTag("site_actions");
        actions.getView().findViewById(actionId).performClick();
        ShadowLooper.idleMainLooper();
        // The password input is the first child of the AlertDialog's custom frame.
        AlertDialog password = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((FrameLayout) password.findViewById(R.id.custom)).getChildAt(0)).setText("config");
        password.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // This runs what the positive button posted, so the chosen action has started its activity
        // before the caller reads it.
        ShadowLooper.idleMainLooper();
    }

    /** The file a share chooser offers (FileProvider path "files" = filesDir). */
    private static File sharedFile(Intent chooser) {
        // The chooser wraps the actual ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/zip", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.quarazo.telnet.client.fileprovider", uri.getAuthority());
        // For example, a URI path /files/pkg.zip maps to filesDir/pkg.zip once the "/files/"
        // prefix is cut off.
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), uri.getPath().substring("/files/".length()));
    }

    private static boolean startedConsole(MainActivity home) {
        // Peek rather than get, so a found intent stays queued for the caller to pop.
        Intent started = shadowOf(home).peekNextStartedActivity();
        return started != null && ConsoleActivity.class.getName().equals(started.getComponent().getClassName());
    }
}
