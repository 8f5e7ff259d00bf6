/*
 * Drives the device editor and the home list through Robolectric against the Room devices
 * database, and checks what each add, save, edit, copy and delete leaves in the table. Database
 * reads and seeded inserts run on one IO thread through onIo, while UI steps run on the main
 * looper, so tests poll with waitFor until background work shows up. Before each test the database
 * comes from DatabaseFactory; after each test the static DevicesDataBase instance is closed and
 * its reference cleared. The helpers reach the site actions by long-pressing a home row and answer
 * the password dialog that stands before them.
 */
package com.quarazo.telnet.client.ui.add;

import static com.quarazo.telnet.client.ui.home.HomeTestSupport.editTextIn;
import static com.quarazo.telnet.client.ui.home.HomeTestSupport.latestToast;
import static com.quarazo.telnet.client.ui.home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.util.DBUtil;

import com.blankj.utilcode.util.SPUtils;
import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.components.db.DevicesDataBase;
import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;
import com.quarazo.telnet.client.components.db.entity.HostDeviceFnEntity;
import com.quarazo.telnet.client.components.db.entity.HostDeviceOperateEntity;
import com.quarazo.telnet.client.ui.home.MainActivity;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.DatabaseFactory;
import unnamed.HostDeviceCallback;
import unnamed.HostDeviceDaoImpl;
import unnamed.OperateEntityInsertBlock;
import unnamed.ProtocolTypeSheet;
import unnamed.SiteActionsDialog;
import unnamed.ViewDragCallback;

/**
 * Add, edit, copy and delete of devices, from the home list through the device editor into the
 * devices database, and the rules the editor's save and the site password check apply.
 */
@RunWith(RobolectricTestRunner.class)
public class EditDeviceActivityTest {
    /**
     * A single thread runs submitted work in order, so a read submitted after a write sees that
     * write.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private DevicesDataBase db;

    @Before
    public void openDatabase() {
        // Fetched fresh for each test, since the previous teardown closed and cleared the static
        // instance.
        db = DatabaseFactory.getDatabase(RuntimeEnvironment.getApplication());
    }

    @After
    public void closeDatabase() {
        if (DevicesDataBase.instance != null) {
            DevicesDataBase.instance.close();
            // Cleared after closing, so the static field does not keep pointing at a closed
            // database.
            DevicesDataBase.instance = null;
        }
        // Interrupts any query still running and ends the thread, so executors from earlier tests
        // do not pile up.
        io.shutdownNow();
    }

    // Room refuses queries on the main thread; the app runs them on IO as well.
    private <T> T onIo(Callable<T> work) throws Exception {
        // get blocks the test thread until the work finishes, and rethrows any failure wrapped in
        // ExecutionException.
        return io.submit(work).get();
    }

    private List<HostDeviceEntity> stored() throws Exception {
        // Rows come back in the order the tests index them: the first inserted device is at
        // position 0.
        return onIo(db.hostDeviceDaoDao()::getAll);
    }

    /**
     * Checked exceptions are rethrown unchecked, so the check can serve as a waitFor condition.
     */
    private boolean storedCount(int n) {
        try {
            return stored().size() == n;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Seeds a telnet device on port 23 directly through the DAO and returns its generated id. With
     * a password, the stored value is sha256Hex of the password followed by the salt "s1", which
     * is what the password gate accepts.
     */
    private int insert(String name, String address, String configPassword) throws Exception {
        HostDeviceEntity device = new HostDeviceEntity();
        device.setName(name);
        device.setAddress(address);
        device.setProtocolType("telnet");
        device.setPort(23);
        if (configPassword != null) {
            device.setConfigPasswordSalt("s1");
            device.setConfigPassword(ViewDragCallback.sha256Hex(configPassword + "s1"));
        }
        HostDeviceDaoImpl dao = (HostDeviceDaoImpl) db.hostDeviceDaoDao();
        // performBlocking returns the callback's result as an Object. Casting it to Number and
        // taking intValue gives the int id that intents carry under deviceId.
        return onIo(() -> ((Number) DBUtil.performBlocking(dao.database, false, true, new HostDeviceCallback(dao, 1, device))).intValue());
    }

    private static EditDeviceActivity openEditor(Intent intent) {
        return Robolectric.buildActivity(EditDeviceActivity.class, intent).setup().get();
    }

    private static void type(EditDeviceActivity editor, int id, String text) {
        ((EditText) editor.findViewById(id)).setText(text);
    }

    /**
     * In these tests, row 4 selects web and row 3 selects ssh.
     */
    public static void pickProtocol(EditDeviceActivity editor, int row) {
        editor.findViewById(R.id.ll_protocol_type).performClick();
        // Idling runs the fragment transaction that shows the sheet, so it is in the fragment list
        // before the search.
        ShadowLooper.idleMainLooper();
        ProtocolTypeSheet sheet = null;
        // If several sheets are present, the last one found is used.
        for (Fragment f : editor.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProtocolTypeSheet) {
                sheet = (ProtocolTypeSheet) f;
            }
        }
        assertNotNull(sheet);
        sheet.typeAdapter.getOnItemTouchEventListener().onItemClick(sheet.binding.listView, row);
        sheet.binding.okButton.performClick();
        // Idles again so the chosen protocol is applied before fields are typed.
        ShadowLooper.idleMainLooper();
    }

    private static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Long press on the device row, then the site action with the given view id. */
    private static void siteAction(MainActivity home, int row, int actionId) throws InterruptedException {
        RecyclerView list = home.findViewById(R.id.rcv_data);
        // The home list loads in the background, so the row must exist in the adapter and be bound
        // to a view holder before it can be pressed.
        waitFor(() -> home.adapter.getItemCount() > row && list.findViewHolderForAdapterPosition(row) != null);
        list.findViewHolderForAdapterPosition(row).itemView.performLongClick();
        ShadowLooper.idleMainLooper();
        // Found by its "site_actions" tag once the looper has run the transaction that shows it.
        SiteActionsDialog actions = (SiteActionsDialog) home.getSupportFragmentManager().findFragmentByTag("site_actions");
        actions.getView().findViewById(actionId).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Types the password into the open password dialog and confirms it. */
    private static void answerPassword(String password) {
        // Relies on the password prompt being the most recently shown dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        editTextIn(dialog.getWindow().getDecorView()).setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so the dialog's confirm handling, and any action it starts, runs before the caller
        // checks results.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void addTelnetAndWebDeviceFromHomeStoresAndListsBoth() throws Exception {
        ActivityController<MainActivity> homeScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = homeScreen.get();
        // The add button starts the editor with type "add"; that intent is reused to open both
        // editors below.
        home.findViewById(R.id.fab_add).performClick();
        Intent add = shadowOf(home).getNextStartedActivity();
        assertEquals("add", add.getStringExtra("type"));

        EditDeviceActivity telnet = openEditor(add);
        type(telnet, R.id.et_name, "Dock 1");
        type(telnet, R.id.et_address, "127.0.0.5");
        telnet.findViewById(R.id.btn_ok).performClick();
        // OK finishes the editor at once while the insert completes in the background, hence the
        // poll for one stored row.
        assertTrue(telnet.isFinishing());
        waitFor(() -> storedCount(1));

        EditDeviceActivity web = openEditor(add);
        pickProtocol(web, 4);
        type(web, R.id.et_name, "WMS");
        type(web, R.id.et_address, "wms.example:8443/mobile");
        web.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> storedCount(2));

        List<HostDeviceEntity> all = stored();
        assertEquals("telnet", all.get(0).getProtocolType());
        assertEquals("127.0.0.5", all.get(0).getAddress());
        assertEquals(23, all.get(0).getPort());
        assertEquals("web", all.get(1).getProtocolType());
        // The web entry gains an https scheme, and its port comes from the address, 8443 here. The
        // telnet entry keeps the default 23.
        assertEquals("https://wms.example:8443/mobile", all.get(1).getAddress());
        assertEquals(8443, all.get(1).getPort());

        // Back on the home list, which reloads on resume
        homeScreen.pause().resume();
        waitFor(() -> home.adapter.getItemCount() == 2);
        assertTrue(home.adapter.getItem(0).getName().equals("WMS") || home.adapter.getItem(1).getName().equals("WMS"));
    }

    @Test
    public void saveRefusesInvalidFormsWithTheirMessageAndStoresNothing() throws Exception {
        // Built directly with deviceId -1, without going through the home screen.
        Intent add = new Intent(RuntimeEnvironment.getApplication(), EditDeviceActivity.class).putExtra("type", "add").putExtra("deviceId", -1);
        EditDeviceActivity editor = openEditor(add);
        type(editor, R.id.et_address, "127.0.0.5");
        // Each row sets one field. A row with a message saves and expects that toast; a row with
        // null only fixes the field for the next case. The form thus becomes valid one field at a
        // time, up to the negotiation case.
        String[][] cases = {
                // field id, text, expected message
                {"et_name", "   ", editor.getString(R.string.edit_name_required)},
                {"et_name", "Dock", null},
                {"et_address", "127.0.0.5/login", editor.getString(R.string.edit_address_no_path)},
                {"et_address", "http://127.0.0.5", editor.getString(R.string.edit_web_ip_only)},
                {"et_address", "127.0.0.5", null},
                {"et_port", "70000", editor.getString(R.string.invalid_port, "70000")},
                {"et_port", "23", null},
                {"et_site_log_max", "2000", editor.getString(R.string.edit_log_size_invalid)},
                {"et_site_log_max", "50", null},
                {"et_te_telnet_negotiation", "NAWS=maybe", editor.getString(R.string.edit_telnet_negotiation_invalid)},
        };
        for (String[] c : cases) {
            // Field ids are looked up by resource name, so the table can hold them as strings.
            type(editor, editor.getResources().getIdentifier(c[0], "id", editor.getPackageName()), c[1]);
            if (c[2] != null) {
                editor.findViewById(R.id.btn_ok).performClick();
                assertEquals(c[2], latestToast());
            }
        }
        // ssh needs a user name; a web address has no blanks and a valid port
        type(editor, R.id.et_te_telnet_negotiation, "");
        pickProtocol(editor, 3);
        editor.findViewById(R.id.btn_ok).performClick();
        assertEquals(editor.getString(R.string.edit_username_required), latestToast());
        pickProtocol(editor, 4);
        type(editor, R.id.et_address, "wms example.org");
        editor.findViewById(R.id.btn_ok).performClick();
        assertEquals(editor.getString(R.string.edit_address_no_space), latestToast());
        // The space is gone now, so the only remaining complaint is port 0 in a web address.
        type(editor, R.id.et_address, "wms.example:0");
        editor.findViewById(R.id.btn_ok).performClick();
        assertEquals(editor.getString(R.string.edit_web_port_invalid), latestToast());

        assertFalse(editor.isFinishing());
        // The pause gives any background insert time to land, so a save that slipped past a
        // refusal would show up in the empty check.
        Thread.sleep(200);
        assertTrue(stored().isEmpty());
    }

    @Test
    public void editBehindTheSitePasswordUpdatesTheRowAndAWrongPasswordChangesNothing() throws Exception {
        int id = insert("Dock 1", "127.0.0.5", "4711");
        MainActivity home = home();

        siteAction(home, 0, R.id.tv_action_edit);
        answerPassword("wrong");
        assertEquals(home.getString(R.string.password_error), latestToast());
        // A refused password must not start the editor.
        assertNull(shadowOf(home).getNextStartedActivity());

        siteAction(home, 0, R.id.tv_action_edit);
        answerPassword("4711");
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals("edit", edit.getStringExtra("type"));
        // The edit intent carries the id returned by insert.
        assertEquals(id, edit.getIntExtra("deviceId", -1));

        EditDeviceActivity editor = openEditor(edit);
        // The editor fills its fields in the background, so typing waits until the stored name
        // appears; otherwise the load could overwrite the typed text.
        waitFor(() -> ((TextView) editor.findViewById(R.id.et_name)).getText().toString().equals("Dock 1"));
        type(editor, R.id.et_name, "Dock 1 (north)");
        type(editor, R.id.et_port, "2323");
        editor.findViewById(R.id.btn_ok).performClick();
        // The save also asks TerminalManager for open sessions of the site; there are none
        waitFor(() -> {
            try {
                return stored().get(0).getName().equals("Dock 1 (north)");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // The edit updates in place: still one row, with the same id and the new port.
        assertEquals(1, stored().size());
        assertEquals(id, stored().get(0).getId());
        assertEquals(2323, stored().get(0).getPort());
    }

    @Test
    public void copyStoresASecondDevice() throws Exception {
        int id = insert("Dock 1", "127.0.0.5", null);
        // A copy is opened with the source device's id and type "copy".
        Intent copy = new Intent(RuntimeEnvironment.getApplication(), EditDeviceActivity.class).putExtra("type", "copy").putExtra("deviceId", id);
        EditDeviceActivity editor = openEditor(copy);
        waitFor(() -> ((TextView) editor.findViewById(R.id.et_name)).getText().toString().equals("Dock 1"));
        type(editor, R.id.et_name, "Dock 2");
        editor.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> storedCount(2));
        // The copy is a new row after the source, with the new name and the source's address.
        assertEquals("Dock 1", stored().get(0).getName());
        assertEquals("Dock 2", stored().get(1).getName());
        assertEquals("127.0.0.5", stored().get(1).getAddress());
    }

    @Test
    public void deleteRemovesTheDeviceWithItsFunctionKeysAndOperations() throws Exception {
        int id = insert("Dock 1", "127.0.0.5", null);
        int other = insert("Dock 2", "127.0.0.6", null);
        HostDeviceFnEntity key = new HostDeviceFnEntity();
        key.setDeviceId(id);
        key.setName("F1");
        HostDeviceFnEntity otherKey = new HostDeviceFnEntity();
        otherKey.setDeviceId(other);
        otherKey.setName("F1");
        HostDeviceOperateEntity operation = new HostDeviceOperateEntity();
        operation.setDeviceId(id);
        operation.setName("Login");
        // Both devices get a function key and the first gets an operation, all inserted on the IO
        // thread before home opens. This lets the delete be checked as scoped to one device.
        onIo(() -> {
            db.hostDeviceFnDaoDao().insert(key, otherKey);
            return DBUtil.performBlocking(db, false, true, new OperateEntityInsertBlock((unnamed.HostDeviceOperateDaoImpl) db.hostDeviceOperateDao(), new HostDeviceOperateEntity[]{operation}, 1));
        });
        MainActivity home = home();

        siteAction(home, 0, R.id.tv_action_delete);
        // The password prompt appears only when a settings password hash is stored.
        if (SPUtils.getInstance().getString("settings_password_hash", "").length() > 0) {
            // App stores the default settings password on first start
            answerPassword("config");
        }
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls both the table and the home adapter, since the delete and the list refresh finish
        // in the background.
        waitFor(() -> storedCount(1) && home.adapter.getItemCount() == 1);

        assertEquals(other, stored().get(0).getId());
        // The deleted device's keys and operations are gone, while the other device's key remains.
        assertTrue(onIo(() -> db.hostDeviceFnDaoDao().getByDeviceId(id)).isEmpty());
        assertTrue(onIo(() -> db.hostDeviceOperateDao().getByDeviceId(id)).isEmpty());
        assertEquals(1, onIo(() -> db.hostDeviceFnDaoDao().getByDeviceId(other)).size());
    }

    @Test
    public void passwordGateRunsTheActionOnlyForTheSettingsOrTheSitePassword() throws Exception {
        MainActivity home = home();
        HostDeviceEntity open = new HostDeviceEntity();
        HostDeviceEntity locked = new HostDeviceEntity();
        locked.setConfigPasswordSalt("s1");
        locked.setConfigPassword(ViewDragCallback.sha256Hex("4711s1"));
        // The array cell lets the lambda count how often the action ran.
        int[] runs = {0};
        // A Kotlin Function0 that returns Unit, the type requestPasswordThen takes.
        kotlin.jvm.functions.Function0 action = () -> {
            runs[0]++;
            return kotlin.Unit.INSTANCE;
        };

        // No settings password and no site password: no dialog
        SPUtils.getInstance().remove("settings_password_hash");
        Dialog before = ShadowDialog.getLatestDialog();
        home.requestPasswordThen(open, action);
        assertEquals(1, runs[0]);
        // Comparing dialog references shows that no new dialog opened.
        assertTrue(ShadowDialog.getLatestDialog() == before);

        // Site password only: the settings password does not exist, a wrong one is refused
        home.requestPasswordThen(locked, action);
        // "config" is refused because no settings password hash is stored at this point.
        answerPassword("config");
        assertEquals(1, runs[0]);
        home.requestPasswordThen(locked, action);
        answerPassword("4711");
        assertEquals(2, runs[0]);

        // Settings password set: it opens every site, the site password still opens its own
        ViewDragCallback.savePassword("config");
        home.requestPasswordThen(open, action);
        // The locked device's password does not open a different device.
        answerPassword("4711");
        assertEquals(2, runs[0]);
        home.requestPasswordThen(open, action);
        answerPassword("config");
        assertEquals(3, runs[0]);
        // The site's own password still opens its device even with a settings password set.
        home.requestPasswordThen(locked, action);
        answerPassword("4711");
        assertEquals(4, runs[0]);
    }
}
