/*
 * Calls RemoteConfigManager's static parse, validate and apply methods, plus its auto-sync check,
 * directly. Database writes go through a single worker thread, because Room refuses queries on the
 * main thread by default. The @After resets shared app state, so preferences and rows do not carry
 * over between tests. isAutoSyncDue reads only preferences, so its test sets them one at a time.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.components.db.DevicesDataBase;
import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;
import com.quarazo.telnet.client.ui.home.Config;
import com.quarazo.telnet.client.ui.home.HomeTestSupport;
import com.quarazo.telnet.client.ui.home.HostDeviceConfig;
import com.quarazo.telnet.client.ui.home.HostDeviceFnConfig;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules of the config import (parse, site checks, apply) and of the auto sync's due time. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    @After
    public void close() {
        io.shutdownNow();
        HomeTestSupport.reset();
    }

    /**
     * Builds a valid telnet site in which only the name and the log limit vary, so each refusal
     * check changes one field.
     */
    private static HostDeviceConfig site(String name, int logMb) {
        HostDeviceConfig site = new HostDeviceConfig();
        site.setName(name);
        site.setAddress("127.4.0.1");
        site.setProtocolType("telnet");
        site.setPort(23);
        site.setSiteLogMaxMb(logMb);
        return site;
    }

    /**
     * Passes only when validation throws an IllegalStateException with exactly this message. Any
     * other exception type escapes the test.
     */
    private void assertRefused(HostDeviceConfig site, String message) {
        try {
            RemoteConfigManager.validateHostDevice(site, context);
            fail("accepted");
        } catch (IllegalStateException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void contentIsUnwrappedAndSitesAreChecked() {
        String config = "{\"hostDeviceConfig\":[]}";
        // Surrounding whitespace is trimmed, and the data.config_data string of the wrapped form
        // is unwrapped (Gson's toJson quotes and escapes it). Text that is not JSON comes back as
        // is, and blank text is refused.
        assertEquals(config, RemoteConfigManager.parseConfigContent(context, " " + config + " "));
        assertEquals(config, RemoteConfigManager.parseConfigContent(context, "{\"code\":0,\"data\":{\"config_data\":" + new com.google.gson.Gson().toJson(config) + "}}"));
        assertEquals("word", RemoteConfigManager.parseConfigContent(context, "word"));
        try {
            RemoteConfigManager.parseConfigContent(context, "  ");
            fail("accepted");
        } catch (IllegalStateException e) {
            assertEquals(context.getString(R.string.qr_config_content_empty), e.getMessage());
        }

        RemoteConfigManager.validateHostDevice(site("A", 1), context);
        // With 1 and 1024 MB accepted and 0 and 1025 refused, the log limit range is 1 to 1024
        // inclusive.
        RemoteConfigManager.validateHostDevice(site("A", 1024), context);
        // A name of only spaces counts as empty.
        assertRefused(site(" ", 10), context.getString(R.string.qr_config_site_name_empty));
        assertRefused(site("A", 0), context.getString(R.string.qr_config_log_limit_invalid, "A"));
        assertRefused(site("A", 1025), context.getString(R.string.qr_config_log_limit_invalid, "A"));
        HostDeviceConfig tunnel = site("A", 10);
        // A tunnel that is switched on with only a username and a port set is refused as
        // incomplete.
        tunnel.setSshTunnelEnabled(1);
        tunnel.setSshTunnelUsername("u");
        tunnel.setSshTunnelPort(22);
        assertRefused(tunnel, context.getString(R.string.qr_config_ssh_tunnel_incomplete, "A"));
    }

    @Test
    public void applyUpdatesTheSameSiteAndTakesTheSettings() throws Exception {
        Config config = new Config();
        config.getHostDeviceConfig().add(site("A", 10));
        // A blank name is not kept: the preference ends up as client-full-config, as checked at
        // the end.
        config.setRemoteConfigName(" ");
        config.setSettingsPassword("hash1");
        io.submit(() -> RemoteConfigManager.applyConfig(config, context)).get();

        HostDeviceConfig again = site("A", 5000);
        HostDeviceFnConfig key = new HostDeviceFnConfig();
        key.setName("F2");
        again.getHostDeviceFnConfig().add(key);
        // The site keeps the name A, so applying it updates the stored row instead of adding one,
        // as the size of 1 shows.
        config.getHostDeviceConfig().set(0, again);
        // An empty password leaves the stored hash at hash1.
        config.setSettingsPassword("");
        // A site is refused before anything is written: the log limit of 5000 MB is out of range.
        try {
            io.submit(() -> RemoteConfigManager.applyConfig(config, context)).get();
            fail("accepted");
        } catch (java.util.concurrent.ExecutionException e) {
            assertTrue(e.getCause() instanceof IllegalStateException);
        }
        // With a valid limit, the second apply replaces 10 with 20 and stores the function key F2
        // under the same device.
        again.setSiteLogMaxMb(20);
        io.submit(() -> RemoteConfigManager.applyConfig(config, context)).get();

        DevicesDataBase db = DatabaseFactory.getDatabase(context);
        List<HostDeviceEntity> devices = io.submit(() -> db.hostDeviceDaoDao().getAll()).get();
        assertEquals(1, devices.size());
        assertEquals(20, devices.get(0).getSiteLogMaxMb());
        assertEquals("F2", io.submit(() -> db.hostDeviceFnDaoDao().getByDeviceId(devices.get(0).getId())).get().get(0).getName());
        assertEquals("hash1", SPUtils.getInstance().getString("settings_password_hash"));
        assertEquals("client-full-config", SPUtils.getInstance().getString("remote_config_name"));
    }

    @Test
    public void autoSyncIsDueEveryFifteenMinutesWhenOnAndAServerIsSet() {
        SPUtils prefs = SPUtils.getInstance();
        prefs.put("remote_config_server_url", "http://127.0.0.1:1");
        // With a server URL set but auto sync not switched on, no sync is due.
        assertFalse(RemoteConfigManager.isAutoSyncDue());
        prefs.put("remote_config_auto_sync_enabled", true);
        // Switched on with no recorded attempt, a sync is due at once.
        assertTrue(RemoteConfigManager.isAutoSyncDue());
        long now = System.currentTimeMillis();
        // 14 minutes after the last attempt it is not due, but at 15 minutes (900000 ms) it is, so
        // the interval boundary counts as due.
        prefs.put("remote_config_last_attempt_at", String.valueOf(now - 14 * 60_000L));
        assertFalse(RemoteConfigManager.isAutoSyncDue());
        prefs.put("remote_config_last_attempt_at", String.valueOf(now - 15 * 60_000L));
        assertTrue(RemoteConfigManager.isAutoSyncDue());
        // A blank server URL turns the sync off even when it is enabled and past due.
        prefs.put("remote_config_server_url", " ");
        assertFalse(RemoteConfigManager.isAutoSyncDue());
    }
}
