/*
 * Robolectric tests that drive MainActivity through its real startup. Each test may first store
 * devices with HomeTestSupport.storeDevice, then starts the activity with startAndLoad, which
 * waits until the view model has delivered the device list. It then checks the resulting screen,
 * the adapter's order, the reachability results or the intent started at launch. The database and
 * the SPUtils preferences outlive a test in this JVM, so tearDown resets both after every test.
 * settled is the predicate handed to waitFor to hold off until a device's reachability check has
 * ended.
 */
package com.quarazo.telnet.client.ui.home;

import static com.quarazo.telnet.client.ui.home.HomeTestSupport.storeDevice;
import static com.quarazo.telnet.client.ui.home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.talrelix.ConsoleActivity;

import unnamed.AppHolder;
import unnamed.CrashHandler;
import unnamed.HostStatus;
import unnamed.StatusKind;

/** The home screen as the app starts it: App from the manifest, MainActivity, the real database. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void tearDown() {
        // Without this reset, the next test would still see this test's devices, its usage counts
        // and the already lowered trial counter.
        HomeTestSupport.reset();
    }

    /**
     * Building the activity with setup() runs create, start and resume. The device list arrives
     * later, posted back to the main looper, so waiting for a non-null value means the load has
     * finished. An empty database also satisfies this, because an empty list is still non-null.
     */
    private static MainActivity startAndLoad() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.mainViewModel.devices.getValue() != null);
        return activity;
    }

    @Test
    public void startShowsEmptyHomeScreenAndSpendsOneTrialUse() throws Exception {
        // The default of 30 applies when the key is absent, so on fresh preferences before is 30
        // and the start should leave 29.
        int before = SPUtils.getInstance().getInt("user_count", 30);
        MainActivity activity = startAndLoad();

        // App.onCreate ran first: crash handler, application holder, settings password
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        assertEquals(activity.getApplication(), AppHolder.getApplication());
        assertTrue(SPUtils.getInstance().getBoolean("settings_password_initialized", false));

        // With no devices stored, the empty view and the add button show, while the list and the
        // floating add button stay hidden.
        assertEquals(View.VISIBLE, activity.binding.emptyView.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.btnAddDevice.getVisibility());
        assertEquals(activity.getString(R.string.home_version), activity.binding.tvEmptyVersion.getText().toString());
        assertEquals(View.GONE, activity.binding.rcvData.getVisibility());
        assertEquals(View.GONE, activity.binding.fabAdd.getVisibility());
        assertEquals(activity.getString(R.string.system), activity.binding.toolbar.getTitle().toString());
        Menu menu = activity.binding.toolbar.getMenu();
        // The menu is checked by index, so this pins both the item count and the order settings,
        // QR config, about.
        assertEquals(3, menu.size());
        assertEquals(R.id.action_settings, menu.getItem(0).getItemId());
        assertEquals(R.id.action_qr_config, menu.getItem(1).getItemId());
        assertEquals(R.id.action_about, menu.getItem(2).getItemId());
        // Each start spends exactly one trial use.
        assertEquals(before - 1, SPUtils.getInstance().getInt("user_count", 30));
    }

    @Test
    public void listsStoredDevicesMostUsedFirst() throws Exception {
        // All three devices use port 1 on loopback; the port plays no part in ordering. The
        // returned ids build the usage-count keys below.
        int rarely = storeDevice("Rarely used", "127.0.0.1", 1);
        int often = storeDevice("Often used", "127.0.0.1", 1);
        int never = storeDevice("Never used", "127.0.0.1", 1);
        // Usage counts live under "site_usage_count_" plus the id. "Never used" gets no key, so
        // the expected order is 7, then 1, then the device with no count.
        SPUtils.getInstance().put("site_usage_count_" + rarely, 1);
        SPUtils.getInstance().put("site_usage_count_" + often, 7);

        MainActivity activity = startAndLoad();

        List<Integer> ids = new ArrayList<>();
        for (HostDeviceEntity device : activity.adapter.getData()) {
            ids.add(device.getId());
        }
        assertEquals(List.of(often, rarely, never), ids);
        assertEquals(View.GONE, activity.binding.emptyView.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.fabAdd.getVisibility());
        RecyclerView list = activity.binding.rcvData;
        // A RecyclerView creates no child rows until it is measured and laid out. An exact 1080 by
        // 1920 box is tall enough for all three rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(3, list.getChildCount());
        assertEquals("Often used", ((TextView) list.getChildAt(0).findViewById(R.id.tv_device_name)).getText().toString());
        // The address line is built as protocol, a middle dot, then address:port.
        assertEquals("telnet · 127.0.0.1:1", ((TextView) list.getChildAt(0).findViewById(R.id.tv_device_address)).getText().toString());
    }

    @Test
    public void listeningPortIsReachableAndClosedPortIsNot() throws Exception {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        int closedPort;
        // The system hands out a free port, which is released again when the block ends, so
        // nothing is bound to closedPort when the check runs.
        try (ServerSocket gone = new ServerSocket(0, 1, loopback)) {
            closedPort = gone.getLocalPort();
        }
        // This socket stays bound for the whole check through try-with-resources, so the probe's
        // connect can succeed.
        try (ServerSocket listening = new ServerSocket(0, 1, loopback)) {
            int open = storeDevice("Listening", "127.0.0.1", listening.getLocalPort());
            int closed = storeDevice("Closed", "127.0.0.1", closedPort);

            MainActivity activity = startAndLoad();
            // Both devices must leave CHECKING and UNKNOWN before the statuses are read.
            waitFor(() -> settled(activity, open) && settled(activity, closed));

            HostStatus reachable = (HostStatus) activity.adapter.statusMap.get(open);
            assertEquals(StatusKind.REACHABLE, reachable.status);
            assertTrue(reachable.latencyMs >= 0);
            assertEquals(StatusKind.FAILED, ((HostStatus) activity.adapter.statusMap.get(closed)).status);
            // The results are kept for the next start
            assertEquals("REACHABLE", activity.getSharedPreferences("site_reachability", 0).getString(open + ".state", null));
            assertEquals("FAILED", activity.getSharedPreferences("site_reachability", 0).getString(closed + ".state", null));

            RecyclerView list = activity.binding.rcvData;
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            // The test expects the closed device in the first row and the listening one in the
            // second.
            String closedRow = ((TextView) list.getChildAt(0).findViewById(R.id.tv_device_status)).getText().toString();
            String openRow = ((TextView) list.getChildAt(1).findViewById(R.id.tv_device_status)).getText().toString();
            assertTrue(closedRow, closedRow.startsWith(activity.getString(R.string.status_failed)));
            assertTrue(openRow, openRow.startsWith(activity.getString(R.string.status_reachable)));
        }
    }

    @Test
    public void firstSiteMarkedLaunchOnStartupConnectsAtStart() throws Exception {
        storeDevice("Plain", "127.0.0.1", 1);
        // The last argument of 1 sets the launch-on-startup flag; "Plain" keeps 0, so only "Auto"
        // should be connected.
        int auto = storeDevice("Auto", "127.0.0.1", 1, 1);

        MainActivity activity = startAndLoad();
        waitFor(() -> activity.connectFromIntent);
        // Runs whatever the activity posted after setting the flag, so that the console's start is
        // recorded before it is read.
        ShadowLooper.idleMainLooper();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConsoleActivity.class.getName(), started.getComponent().getClassName());
        // A default of -1 makes a missing extra fail the comparison, since stored ids are never -1
        // here.
        assertEquals(auto, started.getIntExtra("deviceId", -1));
    }

    /**
     * A null entry means no check has been recorded yet for that id.
     */
    static boolean settled(MainActivity activity, int id) {
        HostStatus status = (HostStatus) activity.adapter.statusMap.get(id);
        return status != null && status.status != StatusKind.CHECKING && status.status != StatusKind.UNKNOWN;
    }
}
