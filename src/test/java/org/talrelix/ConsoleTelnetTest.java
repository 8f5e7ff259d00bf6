package org.talrelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;

import com.quarazo.telnet.client.R;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.talrelix.bean.HostBean;
import org.talrelix.bean.HostDeviceFnConfig;
import org.talrelix.service.HostRuntimeOptions;
import org.talrelix.service.TerminalBridge;
import org.talrelix.service.TerminalManager;
import org.talrelix.transport.TransportFactory;
import org.talrelix.util.HostDatabase;


/**
 * The console as MainActivity.connectDevice starts it (telnet://host:port/#name plus extras, the
 * HostBean saved in HostDatabase), against a small telnet server on loopback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConsoleTelnetTest {
    private ActivityController<ConsoleActivity> controller;
    private TelnetServer server;

    @After
    public void tearDown() throws IOException {
        if (controller != null) {
            ConsoleActivity activity = controller.get();
            if (activity.bridge != null) {
                activity.bridge.dispatchDisconnect(true);
            }
            ShadowLooper.idleMainLooper();
        }
        if (server != null) {
            server.close();
        }
        TerminalBridge.setReconnectCallback(null);
        org.talrelix.Config.INSTANCE.registerMethodShare(null);
    }

    @Test
    public void telnetSessionShowsPromptRunsCommandAndSendsKeyBarBytes() throws IOException {
        server = new TelnetServer();
        // Per-site function key F2 (data goes through TerminalSendSequence.buildBytes).
        HostDeviceFnConfig f2 = new HostDeviceFnConfig();
        f2.setName("f2");
        f2.setData("menu");
        org.talrelix.Config.INSTANCE.registerMethodShare(new MethodShare() {
            @Override
            public List getFnData(int deviceId) {
                return deviceId == 7 ? Collections.singletonList(f2) : Collections.emptyList();
            }

            @Override
            public List getOperationData(int deviceId) {
                return Collections.emptyList();
            }
        });
        controller = startConsole("lab", server.port(), false);
        ConsoleActivity activity = controller.get();
        TerminalView view = activity.findViewById(R.id.terminal_view);

        waitFor(() -> view.bridge.buffer.getScreenText().contains("lab$"));
        assertTrue(view.bridge.buffer.getScreenText().contains("Welcome to the test host"));
        assertTrue(view.bridge.isConnected());

        // Typed on the soft keyboard, Enter from the key bar (enter mode CR).
        view.onCreateInputConnection(new EditorInfo()).commitText("status", 1);
        activity.findViewById(R.id.button_enter).performClick();
        waitFor(() -> server.lines.contains("status"));
        waitFor(() -> view.bridge.buffer.getScreenText().contains("server says ok"));

        // Key bar: arrows, F-keys, ESC, sticky CTRL; F2 is the site's own key.
        synchronized (server) {
            server.raw.reset();
        }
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
        waitFor(() -> server.rawText().startsWith(expected));
    }

    /** What connectDevice does for a telnet site, then the console it starts. */
    static ActivityController<ConsoleActivity> startConsole(String name, int port, boolean reconnect) {
        Application app = RuntimeEnvironment.getApplication();
        HostDatabase database = HostDatabase.get(app);
        Uri uri = Uri.parse("telnet://" + Uri.encode("127.0.0.1") + ":" + port + "/#" + name);
        HostBean host = TransportFactory.findHost(database, uri);
        if (host == null) {
            host = new HostBean();
        }
        host.setProtocol("telnet");
        host.setHostname("127.0.0.1");
        host.setPort(port);
        host.setNickname(name);
        host.setEncoding("UTF-8");
        host.setFontSize(10);
        host.setEnterMode("CR");
        host.setIsReconnectEnabled(reconnect);
        host.setReconnectMaxRetries(3);
        host.setReconnectBaseDelayMs(100);
        host.setReconnectMaxDelayMs(500);
        database.saveHost(host);
        HostRuntimeOptions.register(name, "", 0, false, "", 0, "", "", "", "", "VT220", 5);

        Intent intent = new Intent(app, ConsoleActivity.class);
        intent.putExtra("deviceId", 7);
        intent.putExtra("configured_protocol_type", "tn5250");
        intent.putExtra("terminal_type", "VT220");
        intent.putExtra("isReconnect", reconnect);
        intent.putExtra("font_size", 10);
        intent.putExtra("show_function_key_bar", true);
        intent.putExtra("te_enter_mode", "CR");
        intent.setData(uri);

        TerminalManager manager = Robolectric.buildService(TerminalManager.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(app, TerminalManager.class), new ComponentName(app, TerminalManager.class),
                manager.onBind(null));
        ActivityController<ConsoleActivity> controller = Robolectric.buildActivity(ConsoleActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        assertNotNull(controller.get().findViewById(R.id.terminal_view));
        return controller;
    }

    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 10 s");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * One-connection telnet host: asks for echo, SGA, terminal type and window size, greets with a
     * prompt and answers the command "status". Telnet commands are dropped from what it records.
     */
    static final class TelnetServer implements Closeable {
        private static final int IAC = 255, SB = 250, SE = 240, WILL = 251, DO = 253;
        final ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        final List<String> lines = new CopyOnWriteArrayList<>();
        final ByteArrayOutputStream raw = new ByteArrayOutputStream();

        TelnetServer() throws IOException {
            Thread thread = new Thread(this::serve, "test-telnetd");
            thread.setDaemon(true);
            thread.start();
        }

        int port() {
            return socket.getLocalPort();
        }

        synchronized String rawText() {
            return new String(raw.toByteArray(), StandardCharsets.ISO_8859_1);
        }

        private void serve() {
            try (Socket client = socket.accept()) {
                client.setSoTimeout(20_000);
                InputStream in = client.getInputStream();
                OutputStream out = client.getOutputStream();
                out.write(new byte[]{(byte) IAC, (byte) WILL, 1, (byte) IAC, (byte) WILL, 3,
                        (byte) IAC, (byte) DO, 24, (byte) IAC, (byte) DO, 31});
                out.write("Welcome to the test host\r\nlab$ ".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                StringBuilder line = new StringBuilder();
                int b;
                while ((b = in.read()) >= 0) {
                    if (b == IAC) {
                        int command = in.read();
                        if (command == SB) {
                            int previous = 0;
                            while ((b = in.read()) >= 0 && !(previous == IAC && b == SE)) {
                                previous = b;
                            }
                            continue;
                        } else if (command != IAC) {
                            if (command >= WILL) {
                                in.read();
                            }
                            continue;
                        }
                    }
                    synchronized (this) {
                        raw.write(b);
                    }
                    if (b == '\r' || b == '\n' || b == 0) {
                        if (line.length() > 0) {
                            lines.add(line.toString());
                            if (line.toString().equals("status")) {
                                out.write("\r\nserver says ok\r\nlab$ ".getBytes(StandardCharsets.US_ASCII));
                                out.flush();
                            }
                        }
                        line.setLength(0);
                    } else {
                        line.append((char) b);
                    }
                }
            } catch (IOException ignored) {
                // Closed by the test or the client.
            }
        }

        @Override
        public void close() throws IOException {
            socket.close();
        }
    }
}
