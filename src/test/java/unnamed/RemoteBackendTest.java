package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.quarazo.telnet.client.App;
import com.quarazo.telnet.client.components.db.DevicesDataBase;
import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.talrelix.util.LogWriteUtils;
import org.talrelix.util.NetworkLogManager;
import org.talrelix.util.NetworkLogUploader;

import standin.BackendServer;

/**
 * The app's backend (remote config sync, heartbeat, log upload) against the stand-in server on
 * loopback, through App's own entry points.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteBackendTest {
    private static final String TWO_DEVICES = "{\"hostDeviceConfig\":["
            + "{\"name\":\"North\",\"address\":\"10.3.0.1\",\"port\":23,\"protocolType\":\"telnet\",\"siteLogMaxMb\":10},"
            + "{\"name\":\"South\",\"address\":\"10.3.0.2\",\"port\":22,\"protocolType\":\"ssh\",\"siteLogMaxMb\":10}],"
            + "\"remoteConfigName\":\"client-full-config\",\"logSwitch\":true}";

    @Rule
    public TemporaryFolder store = new TemporaryFolder();
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private BackendServer server;
    private App app;

    @Before
    public void startServer() throws Exception {
        server = new BackendServer(0, TWO_DEVICES, store.getRoot()).start();
        app = (App) RuntimeEnvironment.getApplication();
        SPUtils.getInstance().put("remote_config_server_url", "127.0.0.1:" + server.getPort());
    }

    @After
    public void stop() {
        server.stop();
        io.shutdownNow();
        if (DevicesDataBase.instance != null) {
            DevicesDataBase.instance.close();
            DevicesDataBase.instance = null;
        }
    }

    private List<HostDeviceEntity> stored() throws Exception {
        return io.submit(() -> DatabaseFactory.getDatabase(app).hostDeviceDaoDao().getAll()).get();
    }

    @Test
    public void syncImportsServedConfigAndReportsSuccess() throws Exception {
        SyncResult result = io.submit(app::syncRemoteConfig).get();

        assertTrue(result.message, result.success);
        assertEquals(2, stored().size());
        List<BackendServer.Received> reports = server.received(BackendServer.APPLY_RESULT);
        assertTrue(reports.get(0).body.contains("\"status\":\"success\""));
        assertEquals("client-full-config", server.received(BackendServer.DOWNLOAD).get(0).body);
    }

    @Test
    public void configWithWrongChecksumIsRefusedAndReportedFailed() throws Exception {
        server.serveConfig(TWO_DEVICES, "0000000000000000");
        SyncResult result = io.submit(app::syncRemoteConfig).get();

        assertFalse(result.success);
        assertEquals(app.getString(com.quarazo.telnet.client.R.string.remote_config_checksum_failed), result.message);
        assertEquals(0, stored().size());
        assertTrue(server.received(BackendServer.APPLY_RESULT).get(0).body.contains("\"status\":\"failed\""));
    }

    @Test
    public void heartbeatCarriesDeviceToken() throws Exception {
        SPUtils.getInstance().put("network_log_device_token", " dock-7 ");
        SyncResult result = io.submit(app::heartbeat).get();

        assertTrue(result.success);
        assertEquals("dock-7", server.received(BackendServer.HEARTBEAT).get(0).deviceToken);
    }

    @Test
    public void logLinesAreMaskedWrittenAndUploaded() throws Exception {
        org.talrelix.Config.INSTANCE.setLogEnable(true);
        LogWriteUtils.getInstance().write("login user=ops password=hunter2 url=http://ops:pw@10.0.0.9/x\nAuthorization: Bearer abc.def");
        File[] logs = app.getExternalFilesDir("log").listFiles();
        String written = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(written, written.contains("user=ops password=*** url=http://***@10.0.0.9/x Authorization: ***"));
        assertFalse(written.contains("hunter2"));

        org.talrelix.Config.INSTANCE.setLogEnable(false);
        LogWriteUtils.getInstance().write("not written");
        assertFalse(new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8).contains("not written"));

        NetworkLogManager.INSTANCE.setUploadUrl("http://127.0.0.1:" + server.getPort());
        AtomicReference<NetworkLogUploader.UploadSummary> summary = new AtomicReference<>();
        NetworkLogUploader.uploadNow(s -> {
            summary.set(s);
            return null;
        });
        for (int i = 0; i < 250 && summary.get() == null; i++) {
            Thread.sleep(20);
        }
        assertEquals(1, summary.get().getSucceeded());
        BackendServer.Received upload = server.received(BackendServer.LOG_UPLOAD).get(0);
        assertEquals(logs[0].getName(), upload.fileName);
        assertEquals(written, upload.body);
    }
}
