/*
 * Connects consoles to an Apache SSHD server on loopback. startServer accepts only user "lab" with
 * password "s3cret" and counts every try made with one chosen password; Shell prints a prompt and
 * answers "whoami". Tests reach the console from the home screen through openFromHome, accept the
 * freshly generated host key with acceptHostKey, then poll the terminal buffer for output or for
 * the failure text. tearDown resets ConsoleTestSupport and stops the server after each test.
 */
package org.talrelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.talrelix.ConsoleTestSupport.device;
import static org.talrelix.ConsoleTestSupport.openFromHome;
import static org.talrelix.ConsoleTestSupport.waitFor;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.components.db.DevicesDataBase;
import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;
import com.quarazo.telnet.client.ui.add.EditDeviceActivity;
import com.quarazo.telnet.client.ui.add.EditDeviceActivityTest;
import com.quarazo.telnet.client.ui.home.MainActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.sshd.server.Environment;
import org.apache.sshd.server.ExitCallback;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.channel.ChannelSession;
import org.apache.sshd.server.command.Command;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.DatabaseFactory;

/** Ssh devices tapped on the home list, against an SSH server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class ConsoleSshTest {
    private ActivityController<ConsoleActivity> console;
    /**
     * Set by startServer; stays null if a test fails before starting one.
     */
    private SshServer sshd;

    @After
    public void tearDown() throws Exception {
        ConsoleTestSupport.reset();
        if (sshd != null) {
            // true stops the server immediately instead of waiting for sessions to close.
            sshd.stop(true);
        }
    }

    /** An SSH server on loopback: user "lab" with password "s3cret"; counts the attempts with the given password. */
    private void startServer(String counted, AtomicInteger attempts) throws Exception {
        sshd = SshServer.setUpDefaultServer();
        sshd.setHost("127.0.0.1");
        // Port 0 lets the system choose a free port; tests read it back with getPort after start.
        sshd.setPort(0);
        // The host key is generated when the server starts, so it is always new to the client and
        // the console asks about it.
        sshd.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        // The counter runs before the check, so every try with the counted password is counted,
        // whether it succeeds or not.
        sshd.setPasswordAuthenticator((user, password, session) -> {
            if (password.equals(counted)) {
                attempts.incrementAndGet();
            }
            return user.equals("lab") && password.equals("s3cret");
        });
        // Each shell channel gets its own Shell instance.
        sshd.setShellFactory(channel -> new Shell());
        sshd.start();
    }

    /** The host key is new: the console asks, and yes goes on with the login. */
    private static void acceptHostKey(ConsoleActivity activity) {
        // The console shows its yes/no group for the unknown host key; the test waits for it
        // before answering.
        waitFor(() -> activity.findViewById(R.id.console_boolean_group).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.console_prompt_yes).performClick();
    }

    @Test
    public void sshDeviceAddedInTheEditorWithAPasswordLogsInAndRunsCommand() throws Exception {
        // Here the counter is not checked; only the login and command run matter.
        startServer("s3cret", new AtomicInteger());
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.fab_add).performClick();
        EditDeviceActivity editor = Robolectric.buildActivity(EditDeviceActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        EditDeviceActivityTest.pickProtocol(editor, 3);
        ((EditText) editor.findViewById(R.id.et_name)).setText("box");
        ((EditText) editor.findViewById(R.id.et_address)).setText("127.0.0.1");
        ((EditText) editor.findViewById(R.id.et_port)).setText(String.valueOf(sshd.getPort()));
        ((EditText) editor.findViewById(R.id.et_username)).setText("lab");
        ((EditText) editor.findViewById(R.id.et_password)).setText("s3cret");
        editor.findViewById(R.id.btn_ok).performClick();
        // A valid save finishes the editor.
        assertTrue(editor.isFinishing());

        // Stored encrypted with the key in AndroidKeyStore; the console's login decrypts it.
        DevicesDataBase db = DatabaseFactory.getDatabase(editor);
        // Room refuses queries on the main thread, so the read runs on a single worker thread and
        // is polled until the save has landed.
        ExecutorService io = Executors.newSingleThreadExecutor();
        List<HostDeviceEntity> stored = new ArrayList<>();
        waitFor(() -> {
            stored.clear();
            // call turns the future's checked exceptions into an AssertionError so the lambda can
            // throw them.
            stored.addAll(call(() -> io.submit(db.hostDeviceDaoDao()::getAll).get()));
            return stored.size() == 1;
        });
        io.shutdown();
        // The stored flag of 1 marks the password as encrypted, and the stored value differs from
        // what was typed.
        assertEquals(1, stored.get(0).getPasswordEncrypted());
        assertNotEquals("s3cret", stored.get(0).getPassword());

        console = openFromHome("box");
        ConsoleActivity activity = console.get();
        acceptHostKey(activity);
        TerminalView view = activity.findViewById(R.id.terminal_view);
        // The prompt is "lab@box$ " because Shell builds it from the session's user name.
        waitFor(() -> view.bridge.buffer.getScreenText().contains("lab@box$"));
        // Text is committed through the input connection, as the soft keyboard would; the Enter
        // key then ends the line Shell is reading.
        view.onCreateInputConnection(new EditorInfo()).commitText("whoami", 1);
        activity.findViewById(R.id.button_enter).performClick();
        waitFor(() -> view.bridge.buffer.getScreenText().contains("you are lab"));
    }

    @Test
    public void wrongStoredPasswordIsTriedOnceAndTheConnectionFails() throws Exception {
        AtomicInteger attempts = new AtomicInteger();
        startServer("wrong", attempts);
        HostDeviceEntity device = device("ssh", "box", sshd.getPort());
        device.setUsername("lab");
        device.setPassword("wrong");
        openAndWaitForFailure(device);
        // Exactly one try with "wrong" means the client gave up after one failed login instead of
        // retrying.
        assertEquals(1, attempts.get());
    }

    @Test
    public void theJumpHostIsOfferedOnlyTheTunnelPassword() throws Exception {
        AtomicInteger sitePasswordAtJumpHost = new AtomicInteger();
        startServer("s3cret", sitePasswordAtJumpHost);
        // Port 22 is never reached: the tunnel's login with "wrong" fails at the jump host first.
        HostDeviceEntity device = device("ssh", "box", 22);
        device.setUsername("lab");
        device.setPassword("s3cret");
        device.setSshTunnelEnabled(1);
        device.setSshTunnelHost("127.0.0.1");
        device.setSshTunnelPort(sshd.getPort());
        device.setSshTunnelUsername("lab");
        device.setSshTunnelPassword("wrong");
        openAndWaitForFailure(device);
        // The site password "s3cret" is counted at the jump host, so zero means only the tunnel
        // password was offered there.
        assertEquals(0, sitePasswordAtJumpHost.get());
    }

    /** Opens the device's console, accepts the host key and waits until the connection has failed. */
    private void openAndWaitForFailure(HostDeviceEntity device) throws Exception {
        console = openFromHome(device);
        ConsoleActivity activity = console.get();
        acceptHostKey(activity);
        // The failure string is formatted with an empty detail and trimmed, so it matches whatever
        // reason the console appends.
        String failed = activity.getString(R.string.terminal_failed, "").trim();
        TerminalView view = activity.findViewById(R.id.terminal_view);
        waitFor(() -> view.bridge.buffer.getScreenText().contains(failed));
    }

    private static <T> T call(Callable<T> work) {
        try {
            // Checked exceptions become an AssertionError so the caller fails the test without
            // declaring them.
            return work.call();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A shell that prompts, and answers "whoami" with the login's user. */
    static final class Shell implements Command, Runnable {
        private InputStream in;
        private OutputStream out;
        private ExitCallback exit;
        private String user;

        @Override
        public void setInputStream(InputStream in) {
            this.in = in;
        }

        @Override
        public void setOutputStream(OutputStream out) {
            this.out = out;
        }

        @Override
        public void setErrorStream(OutputStream err) {
        }

        @Override
        public void setExitCallback(ExitCallback exit) {
            this.exit = exit;
        }

        @Override
        public void start(ChannelSession channel, Environment env) {
            // The prompt and the whoami reply use the name the session logged in with.
            user = channel.getSession().getUsername();
            Thread thread = new Thread(this, "test-sshd-shell");
            // Daemon, so a shell still blocked on read cannot keep the JVM alive.
            thread.setDaemon(true);
            thread.start();
        }

        @Override
        public void run() {
            try {
                String prompt = user + "@box$ ";
                out.write(prompt.getBytes(StandardCharsets.US_ASCII));
                out.flush();
                StringBuilder line = new StringBuilder();
                int b;
                // Reads byte by byte; CR or LF ends a line, and an empty line is skipped, so
                // "whoami\r\n" gives a single reply "\r\nyou are lab\r\nlab@box$ ".
                while ((b = in.read()) >= 0) {
                    if (b != '\r' && b != '\n') {
                        line.append((char) b);
                    } else if (line.length() > 0) {
                        // Any other line gets just a line break before the prompt again.
                        String answer = line.toString().equals("whoami") ? "\r\nyou are " + user + "\r\n" : "\r\n";
                        out.write((answer + prompt).getBytes(StandardCharsets.US_ASCII));
                        out.flush();
                        line.setLength(0);
                    }
                }
            } catch (Exception ignored) {
                // The session ended.
            }
            // Reached once input ends or a read or write fails, so the channel is always told the
            // shell exited with status 0.
            exit.onExit(0);
        }

        @Override
        public void destroy(ChannelSession channel) {
        }
    }
}
