package org.talrelix;

import static org.talrelix.ConsoleTestSupport.device;
import static org.talrelix.ConsoleTestSupport.openFromHome;
import static org.talrelix.ConsoleTestSupport.waitFor;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.apache.sshd.server.Environment;
import org.apache.sshd.server.ExitCallback;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.channel.ChannelSession;
import org.apache.sshd.server.command.Command;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** An ssh device tapped on the home list, against an SSH server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class ConsoleSshTest {
    private ActivityController<ConsoleActivity> console;
    private SshServer sshd;

    @After
    public void tearDown() throws Exception {
        ConsoleTestSupport.reset(console);
        if (sshd != null) {
            sshd.stop(true);
        }
    }

    @Test
    public void sshSessionAcceptsHostKeyLogsInWithStoredPasswordAndRunsCommand() throws Exception {
        sshd = SshServer.setUpDefaultServer();
        sshd.setHost("127.0.0.1");
        sshd.setPort(0);
        sshd.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        sshd.setPasswordAuthenticator((user, password, session) -> user.equals("lab") && password.equals("s3cret"));
        sshd.setShellFactory(channel -> new Shell());
        sshd.start();
        HostDeviceEntity device = device("ssh", "box", sshd.getPort());
        device.setUsername("lab");
        device.setPassword("s3cret");
        console = openFromHome(device);
        ConsoleActivity activity = console.get();

        // The host key is new: the console asks, and yes goes on with the login.
        waitFor(() -> activity.findViewById(R.id.console_boolean_group).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.console_prompt_yes).performClick();
        TerminalView view = activity.findViewById(R.id.terminal_view);
        waitFor(() -> view.bridge.buffer.getScreenText().contains("lab@box$"));
        view.onCreateInputConnection(new EditorInfo()).commitText("whoami", 1);
        activity.findViewById(R.id.button_enter).performClick();
        waitFor(() -> view.bridge.buffer.getScreenText().contains("you are lab"));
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
            user = channel.getSession().getUsername();
            Thread thread = new Thread(this, "test-sshd-shell");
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
                while ((b = in.read()) >= 0) {
                    if (b != '\r' && b != '\n') {
                        line.append((char) b);
                    } else if (line.length() > 0) {
                        String answer = line.toString().equals("whoami") ? "\r\nyou are " + user + "\r\n" : "\r\n";
                        out.write((answer + prompt).getBytes(StandardCharsets.US_ASCII));
                        out.flush();
                        line.setLength(0);
                    }
                }
            } catch (Exception ignored) {
                // The session ended.
            }
            exit.onExit(0);
        }

        @Override
        public void destroy(ChannelSession channel) {
        }
    }
}
