/*
 * Walks one device's operation list through the manager screen by adding, editing and copying an
 * operation. Each step follows the intent the manager started into EditDeviceOperateActivity,
 * fills it and saves, then polls the database through stored() until the write lands. The test
 * pauses and resumes the manager's controller before it expects the list to show new rows, and
 * reads those rows with row and text. DEVICE_ID is used both as the intent extra and in the
 * database query; no device row with that id is stored here. call turns the checked exceptions of
 * stored() into an AssertionError so the check fits the BooleanSupplier that waitFor takes.
 */
package com.quarazo.telnet.client.ui.operate;

import static com.quarazo.telnet.client.ui.home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.components.db.entity.HostDeviceOperateEntity;
import com.quarazo.telnet.client.ui.home.HomeTestSupport;

import java.util.List;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.talrelix.Config;

import unnamed.DatabaseFactory;

/**
 * Operations of one device, opened as the console's menu opens the operation manager App
 * registered: one is added, edited and copied, and the list shows each.
 */
@RunWith(RobolectricTestRunner.class)
public class OperationManagerActivityTest {
    private static final int DEVICE_ID = 9;

    @After
    public void closeDatabase() {
        // Closes the shared database instance and clears preferences, so the next test starts with
        // no operations for this id.
        HomeTestSupport.reset();
    }

    /**
     * Room refuses queries on the main thread by default, so the DAO call runs on a separate
     * thread and get() blocks until the rows are returned.
     */
    private static List<HostDeviceOperateEntity> stored() throws Exception {
        return Executors.newSingleThreadExecutor().submit(() ->
                DatabaseFactory.getDatabase(RuntimeEnvironment.getApplication()).hostDeviceOperateDao().getByDeviceId(DEVICE_ID)).get();
    }

    /** The list's row at position, laid out. */
    private static View row(OperationManagerActivity manager, int position) {
        RecyclerView list = manager.findViewById(R.id.rcv_data);
        // The 4000-pixel height leaves room for every row the test creates. Without measure and
        // layout, findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Opens the screen the manager started, fills it once it is loaded, and saves. */
    private static EditDeviceOperateActivity saveStarted(OperationManagerActivity manager, String type, String name, String data)
            throws Exception {
        // Each call takes the next activity the manager started, so it must follow the click that
        // started the editor.
        Intent started = shadowOf(manager).getNextStartedActivity();
        assertEquals(type, started.getStringExtra("type"));
        assertEquals(DEVICE_ID, started.getIntExtra("deviceId", -1));
        // The editor is built from the manager's own intent, so it receives the same type and
        // deviceId extras.
        EditDeviceOperateActivity editor = Robolectric.buildActivity(EditDeviceOperateActivity.class, started).setup().get();
        EditText nameInput = editor.findViewById(R.id.et_operation_name);
        // For edit and copy, the editor fills its fields from the stored operation asynchronously.
        // Waiting until the name is filled makes the test's text arrive after that load instead of
        // being replaced by it.
        if (!type.equals("add")) {
            waitFor(() -> nameInput.getText().length() > 0);
        }
        nameInput.setText(name);
        ((EditText) editor.findViewById(R.id.et_operation_data)).setText(data);
        editor.findViewById(R.id.btn_ok).performClick();
        // Finishing after OK shows that the editor accepted and saved the input.
        assertEquals(true, editor.isFinishing());
        return editor;
    }

    @Test
    public void addsEditsAndCopiesOperations() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Config.INSTANCE.getOperationManager()).putExtra("deviceId", DEVICE_ID);
        ActivityController<OperationManagerActivity> controller = Robolectric.buildActivity(OperationManagerActivity.class, intent).setup();
        OperationManagerActivity manager = controller.get();
        assertEquals(manager.getString(R.string.operation_config), manager.getSupportActionBar().getTitle().toString());
        // The empty-state panel appears once the load has ended with no operations for the device.
        waitFor(() -> manager.findViewById(R.id.ll_not_device).getVisibility() == View.VISIBLE);

        manager.findViewById(R.id.btn_add_fn_config).performClick();
        saveStarted(manager, "add", "Login", "user{ENTER}");
        // Waits on the stored rows rather than the screen, because the save runs off the main
        // thread.
        waitFor(() -> call(() -> stored().size() == 1));
        // A pause and resume comes before the list is expected to show the new row.
        controller.pause().resume();
        waitFor(() -> manager.adapter.getItemCount() == 1);
        assertEquals("Login", text(row(manager, 0), R.id.tv_operation_name));

        // Tapping a row starts the editor in "edit" mode for that operation.
        row(manager, 0).performClick();
        EditDeviceOperateActivity edit = saveStarted(manager, "edit", "Login", "admin{ENTER}");
        assertEquals(edit.getString(R.string.action_edit_fn_config), edit.getSupportActionBar().getTitle().toString());
        waitFor(() -> call(() -> stored().get(0).getData().equals("admin{ENTER}")));

        row(manager, 0).findViewById(R.id.btn_copy_operation).performClick();
        // The copy is saved as a second row with its own name and data, and the original keeps
        // "admin{ENTER}", as the checks below confirm.
        saveStarted(manager, "copy", "Login 2", "guest{ENTER}");
        waitFor(() -> call(() -> stored().size() == 2));

        controller.pause().resume();
        waitFor(() -> manager.adapter.getItemCount() == 2);
        assertEquals("admin{ENTER}", text(row(manager, 0), R.id.tv_operation_data));
        assertEquals("Login 2", text(row(manager, 1), R.id.tv_operation_name));
        assertEquals("guest{ENTER}", text(row(manager, 1), R.id.tv_operation_data));
    }

    /**
     * Unlike BooleanSupplier, this allows the check to throw checked exceptions such as those from
     * Future.get.
     */
    private interface Check {
        boolean run() throws Exception;
    }

    private static boolean call(Check check) {
        try {
            return check.run();
        } catch (Exception e) {
            // Rethrowing as an AssertionError fails the test and keeps the original exception as
            // its cause.
            throw new AssertionError(e);
        }
    }
}
