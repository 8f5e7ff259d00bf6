package com.quarazo.telnet.client.ui.terminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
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
import org.talrelix.ConsoleActivity;
import org.talrelix.bean.HostBean;
import org.talrelix.service.TerminalBridge;
import org.talrelix.service.TerminalManager;
import org.talrelix.transport.TransportFactory;
import org.talrelix.util.HostDatabase;

import unnamed.ActivityBinding;

/**
 * The form view over a live telnet session: a loopback host shows a sign-on page, the form lists
 * its inputs, the typed user id goes out with Enter, and the host's next page (no field) shows as
 * text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FormScreenTelnetTest {
    private static final String LOGIN_PAGE = "\u001b[2J\u001b[H      WAREHOUSE SYSTEM\r\n\r\n"
            + "User ID : ________\r\nPassword: ________\r\n\r\nF1=Help  F3=Exit\u001b[3;11H";
    private static final String DONE_PAGE = "\u001b[2J\u001b[HWelcome lab\r\nNo tasks today\r\n";

    private Host host;
    private TerminalBridge bridge;

    @After
    public void tearDown() throws IOException {
        if (bridge != null) {
            bridge.dispatchDisconnect(true);
            ShadowLooper.idleMainLooper();
        }
        if (host != null) {
            host.close();
        }
    }

    @Test
    public void formListsFieldsSendsTypedTextWithEnterAndShowsPlainPageAsText() throws IOException {
        host = new Host();
        Application app = RuntimeEnvironment.getApplication();
        Uri uri = Uri.parse("telnet://127.0.0.1:" + host.socket.getLocalPort() + "/#lab");
        HostBean bean = TransportFactory.createHost(uri);
        bean.setEnterMode("CR");
        HostDatabase.get(app).saveHost(bean);
        TerminalManager manager = Robolectric.buildService(TerminalManager.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, TerminalManager.class),
                new ComponentName(app, TerminalManager.class), manager.onBind(null));
        Intent console = new Intent(app, ConsoleActivity.class).setData(uri)
                .putExtra("deviceId", 7).putExtra("show_function_key_bar", true).putExtra("te_enter_mode", "CR");
        Robolectric.buildActivity(ConsoleActivity.class, console).setup();
        ShadowLooper.idleMainLooper();
        bridge = manager.getBridge("lab");
        waitFor(() -> bridge.buffer.getScreenText().contains("Password"));

        // The console's form mode starts the form view with the console's own intent.
        ActivityController<FormScreenActivity> form = Robolectric.buildActivity(FormScreenActivity.class,
                new Intent(console).setClass(app, FormScreenActivity.class)).setup();
        ShadowLooper.idleMainLooper();
        ActivityBinding binding = form.get().binding;
        EditText user = FormScreenActivity.findEditText(binding.formContainer);
        assertEquals(View.GONE, binding.formField.getVisibility());
        assertEquals("WAREHOUSE SYSTEM", binding.titleText.getText().toString());
        assertTrue(binding.submitButton.isEnabled());
        assertEquals(2 + 2 + 1, countTexts(binding, "User ID", "Password", "F3 Exit"));

        user.setText("lab");
        user.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> host.lines.contains("lab"));
        waitFor(() -> binding.formField.getVisibility() == View.VISIBLE);
        assertEquals("Welcome lab", binding.titleText.getText().toString());
        assertTrue(binding.formField.getText().toString().contains("No tasks today"));
        assertEquals(View.GONE, binding.formContainer.getVisibility());
        assertTrue(!binding.submitButton.isEnabled());
    }

    /** Views in the form whose text starts with one of the given texts, plus the inputs. */
    private static int countTexts(ActivityBinding binding, String... texts) {
        int count = 0;
        for (View view : androidx.core.view.ViewGroupKt.getDescendants(binding.formContainer)) {
            if (view instanceof EditText) {
                count++;
            } else if (view instanceof TextView) {
                for (String text : texts) {
                    if (((TextView) view).getText().toString().startsWith(text)) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 10 s");
            }
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** One-connection telnet host: sends the sign-on page, records lines, answers a user id. */
    static final class Host implements Closeable {
        final ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        final List<String> lines = new CopyOnWriteArrayList<>();

        Host() throws IOException {
            Thread thread = new Thread(this::serve, "form-test-telnetd");
            thread.setDaemon(true);
            thread.start();
        }

        private void serve() {
            try (Socket client = socket.accept()) {
                client.setSoTimeout(20_000);
                InputStream in = client.getInputStream();
                OutputStream out = client.getOutputStream();
                out.write(LOGIN_PAGE.getBytes(StandardCharsets.US_ASCII));
                out.flush();
                StringBuilder line = new StringBuilder();
                int b;
                while ((b = in.read()) >= 0) {
                    if (b == 255) {
                        // Telnet negotiation from the client: IAC, verb, option (SB runs to IAC SE).
                        int verb = in.read();
                        if (verb == 250) {
                            int previous = 0;
                            while ((b = in.read()) >= 0 && !(previous == 255 && b == 240)) {
                                previous = b;
                            }
                        } else if (verb >= 251) {
                            in.read();
                        }
                    } else if (b == '\r' || b == '\n' || b == 0) {
                        if (line.length() > 0) {
                            lines.add(line.toString());
                            out.write(DONE_PAGE.getBytes(StandardCharsets.US_ASCII));
                            out.flush();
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
