package org.talrelix.transport;

import java.io.IOException;

import org.talrelix.bean.HostBean;
import org.talrelix.service.TerminalBridge;

/**
 * A connection that carries one terminal session. connect, read and write block: the bridge calls
 * them from its own threads.
 */
public abstract class AbsTransport {
    /** Used when the host gives no connect timeout. */
    static final int DEFAULT_CONNECT_TIMEOUT_SECONDS = 15;

    protected HostBean host;
    protected TerminalBridge bridge;
    protected int columns = 80;
    protected int rows = 24;
    protected int width;
    protected int height;

    public void setHost(HostBean host) {
        this.host = host;
    }

    public void setBridge(TerminalBridge bridge) {
        this.bridge = bridge;
    }

    public abstract void connect() throws IOException;

    /** Bytes read into buffer, or -1 once the host has closed the session. */
    public abstract int read(byte[] buffer, int offset, int length) throws IOException;

    public abstract void write(byte[] data) throws IOException;

    public abstract void close();

    public abstract boolean isConnected();

    /** Tells the host the new terminal size (and keeps it for a session not yet open). */
    public void setDimensions(int columns, int rows, int width, int height) {
        this.columns = columns;
        this.rows = rows;
        this.width = width;
        this.height = height;
    }

    int connectTimeoutMs() {
        int seconds = host.getConnectTimeout() > 0 ? host.getConnectTimeout() : DEFAULT_CONNECT_TIMEOUT_SECONDS;
        return seconds * 1000;
    }

    /** The TERM name sent to the host: the host's terminal type in lower case, VT220 by default. */
    String terminalTypeName() {
        String type = host.getTerminalType();
        if (type == null || type.trim().isEmpty()) {
            return "vt220";
        }
        return type.trim().toLowerCase(java.util.Locale.ROOT);
    }
}
