/*
 * Runs a telnet session over a commons-net TelnetClient. connect registers the option handlers
 * before it opens the socket, then takes the client's streams and starts an idle keep-alive timer.
 * read and write stamp lastActivityMs on the bridge's threads, and the timer thread reads that
 * stamp to decide whether the line is idle. close stops the timer before it disconnects.
 * setDimensions keeps the new size and sends it again through NAWS once the host has agreed to it.
 */
package org.talrelix.transport;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.net.telnet.EchoOptionHandler;
import org.apache.commons.net.telnet.InvalidTelnetOptionException;
import org.apache.commons.net.telnet.SuppressGAOptionHandler;
import org.apache.commons.net.telnet.TelnetClient;
import org.apache.commons.net.telnet.TelnetCommand;
import org.apache.commons.net.telnet.TelnetOption;
import org.apache.commons.net.telnet.TerminalTypeOptionHandler;
import org.apache.commons.net.telnet.WindowSizeOptionHandler;

/**
 * Telnet over commons-net. tn3270 and tn5250 sites come here too: connectDevice sends them as
 * telnet.
 */
public class Telnet extends AbsTransport {
    private static final String TAG = "Telnet";

    private TelnetClient client;
    private InputStream input;
    private OutputStream output;
    private Timer keepAliveTimer;
    /**
     * volatile because the reader and writer threads set it while the keep-alive timer thread
     * reads it.
     */
    private volatile long lastActivityMs;

    @Override
    public void connect() throws IOException {
        // Computed once so the client and the terminal-type handler report the same name.
        String term = terminalTypeName();
        client = new TelnetClient(term);
        try {
            // The host may ask for the terminal type and take over echo; both sides suppress
            // go-ahead; the window size is offered by us.
            client.addOptionHandler(new TerminalTypeOptionHandler(term, false, false, true, false));
            client.addOptionHandler(new EchoOptionHandler(false, false, false, true));
            client.addOptionHandler(new SuppressGAOptionHandler(true, true, true, true));
            // The size offered here is whatever columns and rows hold at connect time, so a
            // setDimensions before connect decides the first NAWS.
            client.addOptionHandler(new WindowSizeOptionHandler(columns, rows, true, false, true, false));
        } catch (InvalidTelnetOptionException e) {
            throw new IOException(e);
        }
        // Must be set before connect to apply; a host with no connect timeout gets 15 000 ms.
        client.setConnectTimeout(connectTimeoutMs());
        client.connect(host.getHostname(), host.getPort());
        // TCP keep-alive follows the same switch as the NOP timer: on only for a positive
        // interval.
        client.setKeepAlive(host.getKeepAliveIntervalSeconds() > 0);
        input = client.getInputStream();
        output = client.getOutputStream();
        // Counting from connect makes the first NOP wait a full idle period.
        lastActivityMs = System.currentTimeMillis();
        startKeepAlive();
    }

    /**
     * After keepAliveIdleSeconds without traffic a telnet NOP goes out, then again every
     * keepAliveIntervalSeconds while the line stays idle. A zero interval turns it off.
     */
    private void startKeepAlive() {
        int intervalSeconds = host.getKeepAliveIntervalSeconds();
        if (intervalSeconds <= 0) {
            return;
        }
        // Negative idle is clamped to 0, so a NOP goes out on every tick. Example: idle 60 and
        // interval 30 give ticks every 30 s, and a NOP only on ticks at least 60 s after the last
        // traffic.
        long idleMs = Math.max(0, host.getKeepAliveIdleSeconds()) * 1000L;
        // A daemon thread, so the timer alone does not keep the process alive.
        keepAliveTimer = new Timer("telnet-keepalive", true);
        keepAliveTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!isConnected() || System.currentTimeMillis() - lastActivityMs < idleMs) {
                    return;
                }
                try {
                    // Catching here keeps one failed send from ending the Timer thread and later
                    // ticks with it.
                    client.sendCommand((byte) TelnetCommand.NOP);
                } catch (IOException | RuntimeException e) {
                    Log.w(TAG, "keep-alive failed: " + e.getMessage());
                }
            }
        }, intervalSeconds * 1000L, intervalSeconds * 1000L);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int count = input.read(buffer, offset, length);
        // Any return counts as activity, -1 at end of stream included.
        lastActivityMs = System.currentTimeMillis();
        return count;
    }

    @Override
    public void write(byte[] data) throws IOException {
        output.write(data);
        output.flush();
        lastActivityMs = System.currentTimeMillis();
    }

    @Override
    public void close() {
        // Cancelled first so no NOP is sent while the client disconnects.
        if (keepAliveTimer != null) {
            keepAliveTimer.cancel();
        }
        try {
            if (client != null && client.isConnected()) {
                client.disconnect();
            }
        } catch (IOException e) {
            Log.w(TAG, "disconnect failed: " + e.getMessage());
        }
    }

    @Override
    public boolean isConnected() {
        return client != null && client.isConnected();
    }

    @Override
    public void setDimensions(int columns, int rows, int width, int height) {
        super.setDimensions(columns, rows, width, height);
        // NAWS is sent again only once the host has agreed to it.
        if (!isConnected() || !client.getLocalOptionState(TelnetOption.WINDOW_SIZE)) {
            return;
        }
        try {
            // NAWS carries width then height as two big-endian bytes each; 132 by 43 becomes 0,
            // 132, 0, 43. The pixel sizes are not sent.
            client.sendSubnegotiation(new int[]{TelnetOption.WINDOW_SIZE,
                    (columns >> 8) & 0xff, columns & 0xff, (rows >> 8) & 0xff, rows & 0xff});
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "window size not sent: " + e.getMessage());
        }
    }
}
