/*
 * Runs the app's backend paths against a BackendServer on a free loopback port. The server serves
 * a two-site config and records each request by kind, so tests can check bodies, tokens and file
 * names. Before each test the stored server URL is pointed at that port; after it, the server
 * stops, the worker is shut down and the shared home state is reset. Results are observed through
 * toasts, the home list, the database and log files, polled with waitFor because the work runs off
 * the main thread.
 */
package unnamed;

import static com.quarazo.telnet.client.ui.home.HomeTestSupport.latestToast;
import static com.quarazo.telnet.client.ui.home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.quarazo.telnet.client.App;
import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.ui.home.HomeTestSupport;
import com.quarazo.telnet.client.ui.home.MainActivity;
import com.quarazo.telnet.client.ui.settings.SettingsActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.talrelix.util.LogWriteUtils;
import org.talrelix.util.NetworkLogManager;

import standin.BackendServer;

/**
 * The app's backend (remote config sync, heartbeat, log upload) against the stand-in server on
 * loopback, reached from settings' buttons and from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteBackendTest {
    /**
     * The config served by default: two sites with loopback addresses and a 10 MB log limit, a
     * config name, and logSwitch on.
     */
    private static final String TWO_DEVICES = "{\"hostDeviceConfig\":["
            + "{\"name\":\"North\",\"address\":\"127.3.0.1\",\"port\":23,\"protocolType\":\"telnet\",\"siteLogMaxMb\":10},"
            + "{\"name\":\"South\",\"address\":\"127.3.0.2\",\"port\":22,\"protocolType\":\"ssh\",\"siteLogMaxMb\":10}],"
            + "\"remoteConfigName\":\"client-full-config\",\"logSwitch\":true}";

    @Rule
    public TemporaryFolder store = new TemporaryFolder();
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private BackendServer server;
    private App app;

    @Before
    public void startServer() throws Exception {
        // Port 0 gives a free port. The server's root is the temporary folder, which JUnit deletes
        // after each test.
        server = new BackendServer(0, TWO_DEVICES, store.getRoot()).start();
        app = (App) RuntimeEnvironment.getApplication();
        // The URL is stored as host:port, with no scheme.
        SPUtils.getInstance().put("remote_config_server_url", "127.0.0.1:" + server.getPort());
    }

    @After
    public void stop() {
        server.stop();
        // shutdownNow interrupts any task still running, so one test's work does not spill into
        // the next.
        io.shutdownNow();
        HomeTestSupport.reset();
    }

    @Test
    public void syncNowImportsTheServedSitesAndTheHomeListShowsThem() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.binding.syncButton.performClick();
        // Waits on the success toast rather than on the request, since the sync finishes off the
        // main thread.
        waitFor(() -> app.getString(R.string.remote_config_sync_success).equals(latestToast()));

        // The download request's body is the config name, and the apply-result report records
        // success.
        assertEquals("client-full-config", server.received(BackendServer.DOWNLOAD).get(0).body);
        assertTrue(server.received(BackendServer.APPLY_RESULT).get(0).body.contains("\"status\":\"success\""));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A fresh home activity loads from the database, so seeing two rows shows that the import
        // reached storage.
        waitFor(() -> main.binding.rcvData.getAdapter() != null && main.binding.rcvData.getAdapter().getItemCount() == 2);
    }

    @Test
    public void configWithWrongChecksumIsRefusedAndReportedFailed() throws Exception {
        // Serves the same content with a checksum that does not match it.
        server.serveConfig(TWO_DEVICES, "0000000000000000");
        // Run on the worker thread, like the other database work here. The call returns its
        // SyncResult directly.
        SyncResult result = io.submit(app::syncRemoteConfig).get();

        assertFalse(result.success);
        assertEquals(app.getString(R.string.remote_config_checksum_failed), result.message);
        // No rows were stored, so the checksum is checked before anything is written. The failure
        // is still reported to the server.
        assertEquals(0, io.submit(() -> DatabaseFactory.getDatabase(app).hostDeviceDaoDao().getAll()).get().size());
        assertTrue(server.received(BackendServer.APPLY_RESULT).get(0).body.contains("\"status\":\"failed\""));
    }

    @Test
    public void startWithAServerUrlSendsAHeartbeatWithTheToken() throws Exception {
        // The token is stored with surrounding spaces, and the heartbeat carries it trimmed.
        SPUtils.getInstance().put("network_log_device_token", " dock-7 ");
        // The app's start once more, now that a server URL is stored.
        app.onCreate();
        waitFor(() -> !server.received(BackendServer.HEARTBEAT).isEmpty());
        assertEquals("dock-7", server.received(BackendServer.HEARTBEAT).get(0).deviceToken);
    }

    @Test
    public void logLinesAreMaskedWrittenWhileSwitchedOnAndUploadedFromSettings() throws Exception {
        File dir = app.getExternalFilesDir("log");
        // At start the app logs its config audit: "device_log" is on until it is stored off.
        waitFor(() -> logText(dir).contains("config persistence audit"));
        LogWriteUtils.getInstance().write("login user=ops password=hunter2 url=http://ops:pw@127.0.0.9/x\nAuthorization: Bearer abc.def");
        String written = logText(dir);
        // The password value, the userinfo in the URL and the Authorization header are masked, and
        // the newline is written as a space. The user name and the host stay readable.
        assertTrue(written, written.contains("user=ops password=*** url=http://***@127.0.0.9/x Authorization: ***"));
        assertFalse(written.contains("hunter2"));

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Clicking the switch turns device_log off, so the next write leaves the log files exactly
        // as they were.
        settings.binding.deviceLogSwitch.performClick();
        LogWriteUtils.getInstance().write("not written");
        assertEquals(written, logText(dir));

        NetworkLogManager.INSTANCE.setUploadUrl("127.0.0.1:" + server.getPort());
        settings.binding.uploadLogsButton.performClick();
        // The toast text is formatted with 1, matching one uploaded file.
        waitFor(() -> app.getString(R.string.log_upload_done, 1).equals(latestToast()));
        BackendServer.Received upload = server.received(BackendServer.LOG_UPLOAD).get(0);
        // The upload carries the single log file's name and its text unchanged.
        assertEquals(dir.listFiles()[0].getName(), upload.fileName);
        assertEquals(written, upload.body);
    }

    /**
     * Joins the text of all files in the order listFiles returns them. A missing directory (null
     * from listFiles) yields an empty string.
     */
    private static String logText(File dir) {
        StringBuilder text = new StringBuilder();
        File[] files = dir.listFiles();
        for (File file : files != null ? files : new File[0]) {
            try {
                text.append(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }
        return text.toString();
    }

}
