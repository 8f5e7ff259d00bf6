package org.talrelix.transport;

import android.util.Log;

import com.jcraft.jsch.ChannelShell;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.UIKeyboardInteractive;
import com.jcraft.jsch.UserInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.talrelix.service.TerminalBridge;

import unnamed.SshKeyPathProvider;

/**
 * SSH over JSch: password (or keyboard-interactive with the same password) login with the stored
 * user, the private key from SshKeyPathProvider when that file exists, and a jump through the
 * site's SSH tunnel host when the tunnel is enabled. Unknown host keys are put to the user on the
 * console and remembered in the app's known_hosts file.
 */
public class SSH extends AbsTransport implements UserInfo, UIKeyboardInteractive {
    private static final String TAG = "SSH";

    private Session tunnel;
    private Session session;
    private ChannelShell channel;
    private InputStream input;
    private OutputStream output;
    /** The stored password goes to the server once a connect: a wrong one isn't tried again. */
    private boolean passwordOffered;

    @Override
    public void connect() throws IOException {
        try {
            JSch jsch = new JSch();
            File knownHosts = new File(bridge.getContext().getFilesDir(), "known_hosts");
            if (!knownHosts.exists()) {
                knownHosts.createNewFile();
            }
            jsch.setKnownHosts(knownHosts.getAbsolutePath());
            SshKeyPathProvider keys = TerminalBridge.getSshKeyPathProvider();
            String keyPath = keys != null ? keys.getKeyPath() : null;
            if (keyPath != null && new File(keyPath).isFile()) {
                jsch.addIdentity(keyPath);
            }

            String targetHost = host.getHostname();
            int targetPort = host.getPort();
            if (host.isSshTunnelEnabled()) {
                tunnel = jsch.getSession(host.getSshTunnelUsername(), host.getSshTunnelHost(), host.getSshTunnelPort());
                tunnel.setPassword(host.getSshTunnelPassword());
                tunnel.setUserInfo(this);
                // Only the tunnel's own password goes to the tunnel host; prompts here are not answered.
                passwordOffered = true;
                tunnel.connect(connectTimeoutMs());
                targetPort = tunnel.setPortForwardingL("127.0.0.1", 0, targetHost, targetPort);
                targetHost = "127.0.0.1";
            }

            session = jsch.getSession(host.getUsername(), targetHost, targetPort);
            if (tunnel != null) {
                // Known under the site's own name, not the forwarded local port.
                session.setHostKeyAlias(host.getHostname());
            }
            passwordOffered = false;
            session.setUserInfo(this);
            session.setConfig("StrictHostKeyChecking", "ask");
            if (host.getKeepAliveIntervalSeconds() > 0) {
                session.setServerAliveInterval(host.getKeepAliveIntervalSeconds() * 1000);
                session.setServerAliveCountMax(3);
            }
            session.connect(connectTimeoutMs());

            channel = (ChannelShell) session.openChannel("shell");
            channel.setPtyType(terminalTypeName(), columns, rows, width, height);
            input = channel.getInputStream();
            output = channel.getOutputStream();
            channel.connect(connectTimeoutMs());
        } catch (JSchException e) {
            close();
            throw new IOException(e.getMessage(), e);
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return input.read(buffer, offset, length);
    }

    @Override
    public void write(byte[] data) throws IOException {
        output.write(data);
        output.flush();
    }

    @Override
    public void close() {
        if (channel != null) {
            channel.disconnect();
        }
        if (session != null) {
            session.disconnect();
        }
        if (tunnel != null) {
            tunnel.disconnect();
        }
    }

    @Override
    public boolean isConnected() {
        return session != null && session.isConnected() && channel != null && channel.isConnected()
                && !channel.isClosed();
    }

    @Override
    public void setDimensions(int columns, int rows, int width, int height) {
        super.setDimensions(columns, rows, width, height);
        if (isConnected()) {
            channel.setPtySize(columns, rows, width, height);
        }
    }

    // UserInfo: the stored password answers once, the user answers yes/no questions (host keys).

    @Override
    public String getPassphrase() {
        return null;
    }

    @Override
    public String getPassword() {
        return host.getPassword();
    }

    @Override
    public boolean promptPassword(String message) {
        if (passwordOffered || host.getPassword() == null || host.getPassword().isEmpty()) {
            return false;
        }
        passwordOffered = true;
        return true;
    }

    @Override
    public boolean promptPassphrase(String message) {
        return false;
    }

    @Override
    public boolean promptYesNo(String message) {
        return bridge.promptYesNo(message);
    }

    @Override
    public void showMessage(String message) {
        bridge.outputLine(message);
    }

    @Override
    public String[] promptKeyboardInteractive(String destination, String name, String instruction,
            String[] prompt, boolean[] echo) {
        if (prompt.length == 0) {
            return new String[0];
        }
        if (!promptPassword(instruction)) {
            return null;
        }
        // Each hidden prompt gets the password; a visible one cannot be answered, which cancels.
        String[] answers = new String[prompt.length];
        for (int i = 0; i < prompt.length; i++) {
            if (echo[i]) {
                Log.w(TAG, "keyboard-interactive prompt not answered: " + prompt[i]);
                return null;
            }
            answers[i] = host.getPassword();
        }
        return answers;
    }
}
