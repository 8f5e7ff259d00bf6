package org.talrelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.talrelix.ConsoleTestSupport.device;
import static org.talrelix.ConsoleTestSupport.openFromHome;
import static org.talrelix.ConsoleTestSupport.waitFor;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;
import com.quarazo.telnet.client.components.db.entity.HostDeviceFnEntity;
import com.quarazo.telnet.client.ui.add.EditDeviceActivity;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.talrelix.service.TerminalBridge;

import unnamed.ReconnectScheduler;

/** Telnet devices tapped on the home list: the console MainActivity.connectDevice opens. */
@RunWith(RobolectricTestRunner.class)
public class ConsoleTelnetTest {
    private ActivityController<ConsoleActivity> console;
    private ConsoleTestSupport.TelnetHost host;

    @After
    public void tearDown() throws Exception {
        ConsoleTestSupport.reset(console);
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
        Intent edit = new Intent(activity, EditDeviceActivity.class).putExtra("type", "edit")
                .putExtra("deviceId", activity.getIntent().getIntExtra("deviceId", -1));
        EditDeviceActivity editor = Robolectric.buildActivity(EditDeviceActivity.class, edit).setup().get();
        waitFor(() -> ((TextView) editor.findViewById(R.id.et_name)).getText().toString().equals("lab"));
        TerminalBridge bridge = view.bridge;
        editor.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> bridge.isDisconnected() && activity.isFinishing());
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
