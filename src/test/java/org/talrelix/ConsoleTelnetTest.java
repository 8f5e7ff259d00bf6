package org.talrelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.talrelix.ConsoleTestSupport.device;
import static org.talrelix.ConsoleTestSupport.openFromHome;
import static org.talrelix.ConsoleTestSupport.waitFor;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.room.util.DBUtil;

import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.components.db.DevicesDataBase;
import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;
import com.quarazo.telnet.client.components.db.entity.HostDeviceFnEntity;
import com.quarazo.telnet.client.components.db.entity.HostDeviceOperateEntity;
import com.quarazo.telnet.client.ui.add.EditDeviceActivity;
import com.quarazo.telnet.client.ui.operate.EditDeviceOperateActivity;
import com.quarazo.telnet.client.ui.operate.OperationManagerActivity;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.net.telnet.TelnetCommand;
import org.apache.commons.net.telnet.TelnetOption;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.talrelix.service.TerminalBridge;

import unnamed.DatabaseFactory;
import unnamed.HostDeviceOperateDaoImpl;
import unnamed.OperateEntityInsertBlock;
import unnamed.ReconnectScheduler;

/** Telnet devices tapped on the home list: the console MainActivity.connectDevice opens. */
@RunWith(RobolectricTestRunner.class)
public class ConsoleTelnetTest {
    private ActivityController<ConsoleActivity> console;
    private ConsoleTestSupport.TelnetHost host;

    @After
    public void tearDown() throws Exception {
        ConsoleTestSupport.reset();
        if (host != null) {
            host.close();
        }
    }

    @Test
    public void telnetSessionShowsPromptRunsCommandSendsKeyBarBytesAndEndsWhenTheSiteIsEdited() throws Exception {
        host = new ConsoleTestSupport.TelnetHost("Welcome to the test host\r\nlab$ ",
                line -> line.equals("status") ? "\r\nserver says ok\r\nlab$ " : null);
        // The site's own F2 key (its data goes through TerminalSendSequence.buildBytes).
        HostDeviceFnEntity f2 = new HostDeviceFnEntity();
        f2.setName("f2");
        f2.setData("menu");
        console = openFromHome(device("telnet", "lab", host.port()), f2);
        ConsoleActivity activity = console.get();
        TerminalView view = activity.findViewById(R.id.terminal_view);
        waitFor(() -> view.bridge.buffer.getScreenText().contains("lab$"));
        assertTrue(view.bridge.buffer.getScreenText().contains("Welcome to the test host"));
        assertTrue(view.bridge.isConnected());

        // Typed on the soft keyboard, Enter from the key bar (the site's enter mode CR).
        view.onCreateInputConnection(new EditorInfo()).commitText("status", 1);
        activity.findViewById(R.id.button_enter).performClick();
        waitFor(() -> view.bridge.buffer.getScreenText().contains("server says ok"));
        assertTrue(host.lines().contains("status"));
        // The host offered to echo what is typed, and the client let it.
        assertTrue(host.negotiation.contains(TelnetCommand.DO + " " + TelnetOption.ECHO));

        // Key bar: arrows, F-keys, ESC, sticky CTRL; F2 is the site's own key.
        waitFor(() -> activity.functionKeys.containsKey("F2"));
        host.clearRaw();
        activity.findViewById(R.id.button_up).performClick();
        activity.findViewById(R.id.button_left).performClick();
        activity.findViewById(R.id.button_f1).performClick();
        activity.findViewById(R.id.button_f5).performClick();
        activity.findViewById(R.id.button_f12).performClick();
        activity.findViewById(R.id.button_esc).performClick();
        activity.findViewById(R.id.button_ctrl).performClick();
        assertEquals(activity.getString(R.string.ctrl_state_once),
                activity.findViewById(R.id.button_ctrl).getContentDescription());
        view.onCreateInputConnection(new EditorInfo()).commitText("c", 1);
        assertFalse(activity.findViewById(R.id.button_ctrl).isSelected());
        activity.findViewById(R.id.button_f2).performClick();
        // Telnet sends the LF it owes after Enter's CR (NVT newline) before the next byte.
        String expected = "\n\u001b[A\u001b[D\u001bOP\u001b[15~\u001b[24~\u001b\u0003MENU\r";
        waitFor(() -> host.rawText().startsWith(expected));

        // Saving the site in the device editor drops its live session, and the console closes.
        TerminalBridge bridge = view.bridge;
        saveInEditor(activity);
        waitFor(() -> bridge.isDisconnected() && activity.isFinishing());
    }

    /** Opens the device editor on the console's site, waits for it to load and saves. */
    private static void saveInEditor(ConsoleActivity activity) {
        Intent edit = new Intent(activity, EditDeviceActivity.class).putExtra("type", "edit")
                .putExtra("deviceId", activity.getIntent().getIntExtra("deviceId", -1));
        EditDeviceActivity editor = Robolectric.buildActivity(EditDeviceActivity.class, edit).setup().get();
        waitFor(() -> ((TextView) editor.findViewById(R.id.et_name)).getText().toString().equals(activity.getTitle().toString()));
        editor.findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void eachConsoleClosesWithItsOwnSiteWhicheverWasOpenedFirst() throws Exception {
        // Two hosts: the editor drops the sessions with the site's name or its address and port.
        host = new ConsoleTestSupport.TelnetHost("lab$ ", line -> null);
        ConsoleTestSupport.TelnetHost hostB = new ConsoleTestSupport.TelnetHost("lab$ ", line -> null);
        ConsoleTestSupport.store(device("telnet", "Berth A", host.port()));
        ConsoleTestSupport.store(device("telnet", "Berth B", hostB.port()));
        ConsoleActivity a = openFromHome("Berth A").get();
        ConsoleActivity b = openFromHome("Berth B").get();
        waitFor(() -> a.bridge.isConnected() && b.bridge.isConnected());

        saveInEditor(a);
        waitFor(a::isFinishing);
        assertFalse(b.isFinishing());
        assertTrue(b.bridge.isConnected());

        // Now the other way round: A opened after B, B edited.
        ConsoleActivity a2 = openFromHome("Berth A").get();
        waitFor(() -> a2.bridge.isConnected());
        saveInEditor(b);
        waitFor(b::isFinishing);
        assertFalse(a2.isFinishing());
        assertTrue(a2.bridge.isConnected());
        hostB.close();
    }

    @Test
    public void consoleOffersTheSitesOperationsByNameAndSendsTheChosenOne() throws Exception {
        host = new ConsoleTestSupport.TelnetHost("lab$ ", line -> null);
        int id = ConsoleTestSupport.store(device("telnet", "lab", host.port()));
        DevicesDataBase db = DatabaseFactory.getDatabase(RuntimeEnvironment.getApplication());
        ExecutorService io = Executors.newSingleThreadExecutor();
        io.submit(() -> DBUtil.performBlocking(db, false, true, new OperateEntityInsertBlock(
                (HostDeviceOperateDaoImpl) db.hostDeviceOperateDao(),
                new HostDeviceOperateEntity[]{operation(id, "Sign on", "picker{TAB}pw123{ENTER}"), operation(id, "Pick wave", "wave")}, 1))).get();
        io.shutdown();
        console = openFromHome("lab");
        ConsoleActivity activity = console.get();
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        waitFor(() -> activity.bridge.isConnected() && titles(menu).containsAll(List.of("Sign on", "Pick wave")));

        // The data goes as a function key's does (TerminalSendSequence.buildBytes): with the first
        // commit's blank literals, plain data becomes "MENU" + CR.
        host.clearRaw();
        menu.performIdentifierAction(item(menu, "Pick wave").getItemId(), 0);
        waitFor(() -> host.rawText().equals("MENU\r"));

        // A third one added in the operations screen the menu opens is offered back in the console.
        menu.performIdentifierAction(item(menu, activity.getString(R.string.console_menu_operations)).getItemId(), 0);
        Intent manage = shadowOf(activity).getNextStartedActivityForResult().intent;
        OperationManagerActivity manager = Robolectric.buildActivity(OperationManagerActivity.class, manage).setup().get();
        manager.findViewById(R.id.btn_add_fn_config).performClick();
        EditDeviceOperateActivity editor = Robolectric.buildActivity(EditDeviceOperateActivity.class,
                shadowOf(manager).getNextStartedActivity()).setup().get();
        ((EditText) editor.findViewById(R.id.et_operation_name)).setText("Count stock");
        ((EditText) editor.findViewById(R.id.et_operation_data)).setText("count");
        editor.findViewById(R.id.btn_ok).performClick();
        console.pause().resume();
        waitFor(() -> titles(menu).containsAll(List.of("Sign on", "Pick wave", "Count stock")));
    }

    private static HostDeviceOperateEntity operation(int deviceId, String name, String data) {
        HostDeviceOperateEntity operation = new HostDeviceOperateEntity();
        operation.setDeviceId(deviceId);
        operation.setName(name);
        operation.setData(data);
        return operation;
    }

    private static List<String> titles(Menu menu) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            titles.add(menu.getItem(i).getTitle().toString());
        }
        return titles;
    }

    private static MenuItem item(Menu menu, String title) {
        return menu.getItem(titles(menu).indexOf(title));
    }

    @Test
    public void unreachablePortShowsErrorAndRetriesWithTheSitesBackoff() throws Exception {
        int closedPort;
        try (ServerSocket gone = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = gone.getLocalPort();
        }
        HostDeviceEntity device = device("telnet", "down", closedPort);
        device.setAutoReconnect(1);
        device.setReconnectMaxRetries(2);
        device.setReconnectBaseDelayMs(100);
        device.setReconnectMaxDelayMs(300);
        console = openFromHome(device);
        TerminalBridge bridge = ConsoleTestSupport.bridge(console);
        String failed = console.get().getString(R.string.terminal_failed, "").trim();
        waitFor(() -> ReconnectScheduler.retryStates.containsKey("down"));
        assertTrue(bridge.buffer.getScreenText().contains(failed));
        assertFalse(bridge.isConnected());

        // Two tries, the base delay raised to the least 200 ms, doubled up to the site's maximum;
        // then the job gives up and forgets the site. The session stays down.
        waitFor(50, () -> !ReconnectScheduler.retryStates.containsKey("down"));
        waitFor(() -> bridge.buffer.getScreenText().split(failed, -1).length == 4);
        assertEquals(List.of("reconnect scheduled key=down attempt=1/2 delayMs=200",
                "reconnect scheduled key=down attempt=2/2 delayMs=300",
                "reconnect give_up key=down retries=2"), logLines(console.get(), "reconnect (scheduled|give_up) key=down.*"));
        assertFalse(bridge.isConnected());
    }

    /** Lines of the app's log (LogWriteUtils, on by default) that match, without their time stamp. */
    private static List<String> logLines(ConsoleActivity activity, String regex) throws IOException {
        List<String> lines = new ArrayList<>();
        for (File file : activity.getExternalFilesDir("log").listFiles()) {
            for (String line : Files.readAllLines(file.toPath())) {
                String text = line.substring(line.indexOf(' ', line.indexOf(' ') + 1) + 1);
                if (text.matches(regex)) {
                    lines.add(text);
                }
            }
        }
        return lines;
    }
}
