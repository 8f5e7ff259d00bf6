/*
 * Walks the function-key screens end to end against the Room database. openManager inserts a
 * device on a worker thread, opens EditDeviceActivity in edit mode and follows the started intent
 * to FnManagerActivity. openKey follows a row's intent to EditDeviceFnActivity, and save sets the
 * mode toggle, the data and description fields, then presses OK. stored reads the device's rows
 * back off the main thread and keys them by name. The static deviceId is set by openManager and
 * read by stored and openKey, so openManager must run first in each test.
 */
package com.quarazo.telnet.client.ui.fn;

import static com.quarazo.telnet.client.ui.home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.components.db.DevicesDataBase;
import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;
import com.quarazo.telnet.client.components.db.entity.HostDeviceFnEntity;
import com.quarazo.telnet.client.ui.add.EditDeviceActivity;
import com.quarazo.telnet.client.ui.home.HomeTestSupport;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import androidx.room.util.DBUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import unnamed.DatabaseFactory;
import unnamed.HostDeviceDaoImpl;

/**
 * Function keys of one stored device, opened from the device editor's ll_fn_config row:
 * keys mapped as text, hex and key sequence are stored and listed, bad hex is refused, a
 * cleared mapping is removed.
 */
@RunWith(RobolectricTestRunner.class)
public class FnManagerActivityTest {
    /**
     * This is shared by the static helpers and overwritten by every openManager call.
     */
    private static int deviceId;

    @After
    public void closeDatabase() {
        // JUnit runs this after every test, even a failed one.
        HomeTestSupport.reset();
    }

    /** The stored rows of the device, read off the main thread as Room requires. */
    private static Map<String, HostDeviceFnEntity> stored() throws Exception {
        // A one-thread executor runs the query. get blocks until it finishes and rethrows any
        // failure wrapped in an ExecutionException.
        List<HostDeviceFnEntity> rows = Executors.newSingleThreadExecutor().submit(() ->
                DatabaseFactory.getDatabase(RuntimeEnvironment.getApplication()).hostDeviceFnDaoDao().getByDeviceId(deviceId)).get();
        Map<String, HostDeviceFnEntity> byName = new HashMap<>();
        for (HostDeviceFnEntity row : rows) {
            // If two rows share a name, the later one replaces the earlier in the map.
            byName.put(row.getName(), row);
        }
        return byName;
    }

    /** Stores a device, opens its editor as the home list's "edit" does, and taps the ll_fn_config row. */
    private static ActivityController<FnManagerActivity> openManager() throws Exception {
        HostDeviceEntity device = new HostDeviceEntity();
        device.setName("Dock");
        device.setAddress("127.0.0.1");
        device.setProtocolType("telnet");
        device.setPort(23);
        DevicesDataBase db = DatabaseFactory.getDatabase(RuntimeEnvironment.getApplication());
        // The cast to the implementation class reaches its insert adapter, which returns the new
        // row id directly.
        HostDeviceDaoImpl hosts = (HostDeviceDaoImpl) db.hostDeviceDaoDao();
        // The id comes back as a long and is narrowed to int, the type the intents below carry.
        deviceId = Executors.newSingleThreadExecutor().submit(() ->
                DBUtil.performBlocking(db, false, true, c -> hosts.insertAdapter.insertAndReturnId(c, device)).intValue()).get();
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), EditDeviceActivity.class)
                .putExtra("type", "edit").putExtra("deviceId", deviceId);
        EditDeviceActivity editor = Robolectric.buildActivity(EditDeviceActivity.class, edit).setup().get();
        editor.findViewById(R.id.ll_fn_config).performClick();
        // The assertion on the class fails if tapping the row started anything other than the
        // manager.
        Intent started = shadowOf(editor).getNextStartedActivity();
        assertEquals(FnManagerActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<FnManagerActivity> controller = Robolectric.buildActivity(FnManagerActivity.class, started).setup();
        // The list is filled asynchronously. The test waits until the adapter holds 18 entries,
        // which the row lookups depend on.
        waitFor(() -> controller.get().adapter.getItemCount() == 18);
        return controller;
    }

    /** The row of the key, with the list laid out tall enough to hold every row. */
    private static View row(FnManagerActivity manager, String name) {
        RecyclerView list = manager.findViewById(R.id.rcv_data);
        // An exact 1080 by 20000 pixel layout gives every row room to be bound. With a normal
        // screen height, lower rows would have no view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20_000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20_000);
        // An unknown name gives index -1, so no holder is found and itemView throws.
        return list.findViewHolderForAdapterPosition(manager.adapter.getData().indexOf(name)).itemView;
    }

    /** Taps the key's row and opens the editor with the intent the row starts. */
    private static EditDeviceFnActivity openKey(FnManagerActivity manager, String name) throws InterruptedException {
        row(manager, name).performClick();
        Intent started = shadowOf(manager).getNextStartedActivity();
        // The row must pass the device id as an int and the key's name.
        assertEquals(deviceId, started.getIntExtra("deviceId", -1));
        assertEquals(name, started.getStringExtra("deviceFnName"));
        EditDeviceFnActivity editor = Robolectric.buildActivity(EditDeviceFnActivity.class, started).setup().get();
        // Idling runs what the editor posted during setup before the caller touches it.
        ShadowLooper.idleMainLooper();
        return editor;
    }

    private static void save(EditDeviceFnActivity editor, int modeButton, String data, String describe) throws InterruptedException {
        // The mode is chosen before the data is typed, so the save sees the intended mode.
        editor.findViewById(modeButton).performClick();
        ((EditText) editor.findViewById(R.id.et_data)).setText(data);
        ((EditText) editor.findViewById(R.id.et_des)).setText(describe);
        editor.findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void mapsKeysAsTextHexAndSequenceAndListsThem() throws Exception {
        ActivityController<FnManagerActivity> controller = openManager();
        FnManagerActivity manager = controller.get();

        EditDeviceFnActivity f1 = openKey(manager, "F1");
        // The padded text comes back trimmed, as checked below.
        save(f1, R.id.btn_mode_text, "  ls -l ", "list");
        waitFor(f1::isFinishing);
        EditDeviceFnActivity f2 = openKey(manager, "F2");
        // The spaced lowercase hex is stored as uppercase without spaces, as checked below.
        save(f2, R.id.btn_mode_hex, "1b 5b 41", "up");
        waitFor(f2::isFinishing);
        EditDeviceFnActivity f3 = openKey(manager, "F3");
        save(f3, R.id.btn_mode_sequence, "menu{ENTER}", "");
        waitFor(f3::isFinishing);

        // Not whole bytes: refused with the code's message, nothing stored
        EditDeviceFnActivity f4 = openKey(manager, "F4");
        // Three hex digits are an odd count, so the error appears on the data field and the editor
        // stays open.
        save(f4, R.id.btn_mode_hex, "ABC", "bad");
        ShadowLooper.idleMainLooper();
        assertEquals(f4.getString(R.string.fn_mapping_hex_error), ((EditText) f4.findViewById(R.id.et_data)).getError().toString());
        assertFalse(f4.isFinishing());

        Map<String, HostDeviceFnEntity> rows = stored();
        // Only F1 to F3 are stored; the refused F4 adds no row.
        assertEquals(3, rows.size());
        assertEquals("ls -l", rows.get("F1").getData());
        assertEquals(131, rows.get("F1").getKey());
        assertEquals("1B5B41", rows.get("F2").getData());
        assertEquals("menu{ENTER}", rows.get("F3").getData());

        // Reopened, the stored hex mapping selects the hex mode again
        EditDeviceFnActivity again = openKey(manager, "F2");
        // The stored mapping loads asynchronously, so the test polls until the data field shows
        // it.
        waitFor(() -> "1B5B41".equals(((EditText) again.findViewById(R.id.et_data)).getText().toString()));
        assertEquals(R.id.btn_mode_hex, ((MaterialButtonToggleGroup) again.findViewById(R.id.toggle_mapping_mode)).getCheckedButtonId());

        // Clearing data and description removes the mapping
        EditDeviceFnActivity cleared = openKey(manager, "F1");
        // The save waits for the editor's device to load, so it acts on the stored mapping rather
        // than a blank one.
        waitFor(() -> cleared.device != null);
        save(cleared, R.id.btn_mode_text, "", "");
        waitFor(cleared::isFinishing);
        rows = stored();
        assertFalse(rows.containsKey("F1"));
        assertTrue(rows.containsKey("F2"));

        // Back on the list, each key shows its stored mapping
        controller.pause().resume();
        waitFor(() -> manager.adapter.items.size() == 2);
        assertEquals("1B5B41", ((TextView) row(manager, "F2").findViewById(R.id.tv_fn_data)).getText().toString());
        assertEquals("up", ((TextView) row(manager, "F2").findViewById(R.id.tv_fn_des)).getText().toString());
        assertEquals("menu{ENTER}", ((TextView) row(manager, "F3").findViewById(R.id.tv_fn_data)).getText().toString());
        // A key without a stored row shows the not-mapped text.
        assertEquals(manager.getString(R.string.fn_not_mapped), ((TextView) row(manager, "F1").findViewById(R.id.tv_fn_data)).getText().toString());
    }
}
