/*
 * Checks three rules behind the home list without tapping through it. The first test builds the
 * comparator chain directly and sorts sample devices, using usage counts and last-used times put
 * into SPUtils. The second seeds the site_reachability preferences with results of different ages
 * and targets, launches MainActivity and reads the adapter's statusMap. The third counts
 * user_count down across three launches, then checks that connectDevice starts nothing and shows a
 * toast.
 */
package com.quarazo.telnet.client.ui.home;

import static com.quarazo.telnet.client.ui.home.HomeTestSupport.storeDevice;
import static com.quarazo.telnet.client.ui.home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.widget.TextView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import kotlin.collections.CollectionsKt;
import unnamed.HostDeviceComparator;
import unnamed.HostStatus;
import unnamed.HostStatusHelper;
import unnamed.SiteLastUsedComparator;
import unnamed.StatusKind;

/** The rules under the home list: its order, the reuse of recent reachability results, the trial counter. */
@RunWith(RobolectricTestRunner.class)
public class HomeListRulesTest {

    @After
    public void tearDown() {
        HomeTestSupport.reset();
    }

    /**
     * Only id and name are set. Every other field keeps its default.
     */
    private static HostDeviceEntity device(int id, String name) {
        HostDeviceEntity device = new HostDeviceEntity();
        device.setId(id);
        device.setName(name);
        return device;
    }

    @Test
    public void orderIsUsageThenLastUsedThenNameThenId() {
        SPUtils prefs = SPUtils.getInstance();
        // Devices 4 and 5 share usage count 3, so last-used time decides between them: 5 (2000)
        // comes before 4 (1000). Devices 1 to 3 have no stored count.
        prefs.put("site_usage_count_4", 3);
        prefs.put("site_usage_count_5", 3);
        prefs.put("site_last_used_5", 2000L);
        prefs.put("site_last_used_4", 1000L);
        // The chain as the home list builds it (MultiActionFunction 6)
        HostDeviceComparator order = new HostDeviceComparator(2, new HostDeviceComparator(1,
                new SiteLastUsedComparator(new HostDeviceComparator(0, prefs), prefs)));
        List<HostDeviceEntity> devices = List.of(device(1, "beta"), device(2, "alpha"), device(3, "Alpha"),
                device(4, "used earlier"), device(5, "used last"));

        List<Integer> ids = new ArrayList<>();
        for (Object sorted : CollectionsKt.sortedWith(devices, order)) {
            ids.add(((HostDeviceEntity) sorted).getId());
        }
        // After 5 and 4, the order 2, 3, 1 fits "alpha" and "Alpha" tying when case is ignored,
        // with the lower id first, then "beta".
        assertEquals(List.of(5, 4, 2, 3, 1), ids);
    }

    @Test
    public void storedResultIsReusedForThirtySecondsThenCheckedAgain() throws Exception {
        int closedPort;
        // The port is bound and released at once, leaving it most likely closed for the probes.
        try (ServerSocket gone = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closedPort = gone.getLocalPort();
        }
        int fresh = storeDevice("Fresh", "127.0.0.1", closedPort);
        int stale = storeDevice("Stale", "127.0.0.1", closedPort);
        int moved = storeDevice("Moved", "127.0.0.1", closedPort);
        long now = System.currentTimeMillis();
        HostDeviceEntity target = device(0, "x");
        target.setAddress("127.0.0.1");
        target.setPort(closedPort);
        // The key comes from the same helper the list uses, so fresh and stale match the current
        // target.
        String key = HostStatusHelper.resolveCheck(target).snapshotKey();
        SharedPreferences.Editor stored = RuntimeEnvironment.getApplication()
                .getSharedPreferences("site_reachability", 0).edit();
        // Each pair holds a device id and the result's age in seconds. moved gets the same age as
        // fresh but a key for another port.
        for (int[] entry : new int[][]{{fresh, 5}, {stale, 31}, {moved, 5}}) {
            String id = String.valueOf(entry[0]);
            // Each id gets five keys. For example, fresh gets checkedAt = now - 5000 ms and stale
            // gets now - 31000 ms.
            stored.putString(id + ".state", "REACHABLE").putString(id + ".message", "").putLong(id + ".latency", 3L)
                    .putLong(id + ".checkedAt", now - entry[1] * 1000L)
                    .putString(id + ".targetKey", entry[0] == moved ? "tcp://127.0.0.1:1" : key);
        }
        // commit writes synchronously, so the values exist before the activity reads them.
        stored.commit();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The test waits only for the two devices that must be probed again; fresh needs no probe.
        waitFor(() -> MainActivityTest.settled(activity, stale) && MainActivityTest.settled(activity, moved));

        // Younger than 30 s and for the same target: shown as stored, not checked again
        assertEquals(StatusKind.REACHABLE, ((HostStatus) activity.adapter.statusMap.get(fresh)).status);
        // Older, or stored for another address: checked again, and the port is closed
        assertEquals(StatusKind.FAILED, ((HostStatus) activity.adapter.statusMap.get(stale)).status);
        assertEquals(StatusKind.FAILED, ((HostStatus) activity.adapter.statusMap.get(moved)).status);
    }

    @Test
    public void trialCounterFallsToZeroAndThenRefusesConnections() throws Exception {
        // Each launch lowers the count by one. The third launch finds 0 and leaves it there. The
        // 30 is only the default that getInt returns when the key is missing.
        SPUtils.getInstance().put("user_count", 2);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, SPUtils.getInstance().getInt("user_count", 30));
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(0, SPUtils.getInstance().getInt("user_count", 30));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0, SPUtils.getInstance().getInt("user_count", 30));

        // Not activated and no uses left: a tap on a device connects nothing
        HostDeviceEntity device = device(1, "Site");
        device.setProtocolType("telnet");
        device.setAddress("127.0.0.1");
        device.setPort(23);
        // connectDevice is called directly, as a tap on the device would.
        activity.connectDevice(device);
        // ToastUtils shows the text in its own view's message TextView
        assertEquals(activity.getString(R.string.app_not_activated),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
        // Null means no activity was started at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
