package org.talrelix.service;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import org.talrelix.TerminalView;
import org.talrelix.bean.HostBean;
import org.talrelix.transport.AbsTransport;
import org.talrelix.transport.TransportFactory;
import org.talrelix.util.InputFeedbackManager;
import org.talrelix.vt.VT100Screen;

import unnamed.ReconnectScheduler;
import unnamed.RetryState;
import unnamed.SshKeyPathProvider;
import unnamed.TerminalRenderer;

/**
 * One terminal session: the transport to the host, the screen its output is fed into, and the
 * view that shows it. Reading runs on its own thread, writing on another; listeners are called on
 * the main thread.
 */
public class TerminalBridge implements TerminalRenderer, VT100Screen.Host {
    private static final String TAG = "TerminalBridge";

    /** Told when a session drops without the user closing it (App sets CoroutineErrors). */
    public interface ReconnectCallback {
        void onConnectionLost(TerminalBridge bridge);
    }

    private static SshKeyPathProvider sshKeyPathProvider;
    private static ReconnectCallback reconnectCallback;

    public static void setSshKeyPathProvider(SshKeyPathProvider provider) {
        sshKeyPathProvider = provider;
    }

    public static SshKeyPathProvider getSshKeyPathProvider() {
        return sshKeyPathProvider;
    }

    public static void setReconnectCallback(ReconnectCallback callback) {
        reconnectCallback = callback;
    }

    /** Palette slots after the 256 indexed colours. */
    public static final int COLOR_FG_DEFAULT = VT100Screen.COLOR_DEFAULT;
    public static final int COLOR_BG_DEFAULT = VT100Screen.COLOR_DEFAULT + 1;

    public HostBean host;
    public final VT100Screen buffer;
    public final int[] color = new int[258];

    private final Context context;
    private final BridgeDisconnectedListener disconnectListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    private final Charset charset;
    private volatile AbsTransport transport;
    private volatile boolean connecting;
    /** The connection under way was asked for by tryReconnect. */
    private volatile boolean reconnecting;
    /** Closed on purpose: no more reads, writes or reconnects. */
    private volatile boolean disconnected;
    private TerminalView parent;
    private Runnable stateListener;

    private final Object promptLock = new Object();
    private String promptMessage;
    private Boolean promptAnswer;

    public TerminalBridge(Context context, HostBean host, BridgeDisconnectedListener disconnectListener) {
        this.context = context;
        this.host = host;
        this.disconnectListener = disconnectListener;
        this.charset = charsetOf(host.getEncoding());
        resetColors();
        buffer = new VT100Screen(80, 24, this, this);
        buffer.setTerminalType(host.getTerminalType());
        buffer.setAnswerBack(host.getAnswerBack());
        buffer.setAutoWrap(host.isAutoWrap());
    }

    private static Charset charsetOf(String name) {
        try {
            return Charset.forName(name);
        } catch (RuntimeException e) {
            return StandardCharsets.UTF_8;
        }
    }

    public Context getContext() {
        return context;
    }

    public Charset getCharset() {
        return charset;
    }

    /** Connects on a new thread; does nothing while a connection is up or on its way. */
    public synchronized void startConnection() {
        if (disconnected || connecting || isConnected()) {
            return;
        }
        connecting = true;
        AbsTransport next = TransportFactory.getTransport(host.getProtocol());
        next.setHost(host);
        next.setBridge(this);
        next.setDimensions(buffer.getColumns(), buffer.getRows(), 0, 0);
        transport = next;
        Thread thread = new Thread(() -> connect(next), "TerminalBridge-" + host.getNickname());
        thread.setDaemon(true);
        thread.start();
    }

    private void connect(AbsTransport current) {
        outputLine(context.getString(com.quarazo.telnet.client.R.string.terminal_connecting,
                host.getHostname(), host.getPort(), host.getProtocol()));
        try {
            current.connect();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "connect failed: " + e);
            connecting = false;
            current.close();
            outputLine(context.getString(com.quarazo.telnet.client.R.string.terminal_failed, String.valueOf(e.getMessage())));
            // A failed reconnect is the reconnect job's to count; only a first failure starts one.
            if (reconnecting) {
                notifyState();
            } else {
                connectionLost(current);
            }
            return;
        }
        connecting = false;
        reconnecting = false;
        if (disconnected) {
            current.close();
            return;
        }
        notifyState();
        String postLogin = host.getPostLogin();
        if (postLogin != null && !postLogin.isEmpty()) {
            sendText(postLogin);
        }
        relay(current);
    }

    /** Feeds the host's output into the screen until the session ends. */
    private void relay(AbsTransport current) {
        CharsetDecoder decoder = charset.newDecoder()
                .onMalformedInput(CodingErrorAction.REPLACE)
                .onUnmappableCharacter(CodingErrorAction.REPLACE);
        ByteBuffer bytes = ByteBuffer.allocate(8192);
        CharBuffer chars = CharBuffer.allocate(8192);
        try {
            while (true) {
                int count = current.read(bytes.array(), bytes.position(), bytes.remaining());
                if (count < 0) {
                    break;
                }
                bytes.position(bytes.position() + count);
                bytes.flip();
                // Bytes of a character cut in two by the read stay for the next round.
                decoder.decode(bytes, chars, false);
                bytes.compact();
                chars.flip();
                buffer.write(chars.array(), chars.position(), chars.remaining());
                chars.clear();
            }
        } catch (IOException e) {
            Log.i(TAG, "session read ended: " + e.getMessage());
        }
        if (!disconnected && transport == current) {
            current.close();
            outputLine(context.getString(com.quarazo.telnet.client.R.string.console_connection_closed));
            connectionLost(current);
        }
    }

    /** The session dropped: the reconnect callback decides whether to try again. */
    private void connectionLost(AbsTransport current) {
        handler.post(() -> {
            notifyState();
            if (!disconnected && transport == current && reconnectCallback != null) {
                reconnectCallback.onConnectionLost(this);
            }
        });
    }

    public boolean isConnected() {
        AbsTransport current = transport;
        return current != null && !connecting && current.isConnected();
    }

    /** Called by the auto-reconnect job and the console's reconnect menu. */
    public void tryReconnect() {
        if (disconnected || isConnected()) {
            return;
        }
        outputLine("");
        reconnecting = true;
        startConnection();
    }

    /**
     * Ends the session. immediate skips the listener's confirmation (the device editor and the
     * console's close use it).
     */
    public void dispatchDisconnect(boolean immediate) {
        if (immediate) {
            close();
        } else {
            disconnectListener.onRequestDisconnectConfirm(this, this::close);
        }
    }

    private void close() {
        if (disconnected) {
            return;
        }
        disconnected = true;
        AbsTransport current = transport;
        writer.execute(() -> {
            if (current != null) {
                current.close();
            }
        });
        writer.shutdown();
        synchronized (promptLock) {
            promptLock.notifyAll();
        }
        handler.post(() -> {
            // A pending auto-reconnect of this host has nothing left to do.
            RetryState state = ReconnectScheduler.retryStates.remove(host.getNickname());
            if (state != null && state.job != null) {
                state.job.cancel((CancellationException) null);
            }
            disconnectListener.onDisconnected(this);
        });
    }

    public boolean isDisconnected() {
        return disconnected;
    }

    public void sendText(String text) {
        sendBytes(text.getBytes(charset));
    }

    public void sendBytes(byte[] data) {
        if (disconnected) {
            return;
        }
        try {
            writer.execute(() -> {
                AbsTransport current = transport;
                if (current == null || !current.isConnected()) {
                    return;
                }
                try {
                    current.write(data);
                } catch (IOException e) {
                    Log.w(TAG, "write failed: " + e.getMessage());
                }
            });
        } catch (RejectedExecutionException e) {
            // Closed meanwhile: the data has nowhere to go.
        }
    }

    /** A status line of our own on the screen. */
    public void outputLine(String line) {
        buffer.write(line + "\r\n");
    }

    /** The view that draws this session; null when none does. */
    public void setParent(TerminalView parent) {
        this.parent = parent;
    }

    public TerminalView getParent() {
        return parent;
    }

    /** The view's size in characters and pixels changed. */
    public void resize(int columns, int rows, int width, int height) {
        buffer.resize(columns, rows);
        if (disconnected) {
            return;
        }
        try {
            writer.execute(() -> {
                AbsTransport current = transport;
                if (current != null) {
                    current.setDimensions(columns, rows, width, height);
                }
            });
        } catch (RejectedExecutionException e) {
            // Closed meanwhile.
        }
    }

    /** Run on the main thread when the connection state or the prompt changes. */
    public void setStateListener(Runnable listener) {
        this.stateListener = listener;
    }

    private void notifyState() {
        handler.post(() -> {
            if (stateListener != null) {
                stateListener.run();
            }
        });
    }

    /**
     * Puts a yes/no question to the user (console_prompt) and waits for the answer; no while the
     * session is closed.
     */
    public boolean promptYesNo(String message) {
        synchronized (promptLock) {
            promptMessage = message;
            promptAnswer = null;
        }
        notifyState();
        boolean answer;
        synchronized (promptLock) {
            while (promptAnswer == null && !disconnected) {
                try {
                    promptLock.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            answer = promptAnswer != null && promptAnswer;
            promptMessage = null;
        }
        notifyState();
        return answer;
    }

    public String getPromptMessage() {
        synchronized (promptLock) {
            return promptMessage;
        }
    }

    public void answerPrompt(boolean yes) {
        synchronized (promptLock) {
            promptAnswer = yes;
            promptLock.notifyAll();
        }
    }

    // VT100Screen.Host

    @Override
    public void send(String reply) {
        sendText(reply);
    }

    @Override
    public void bell() {
        handler.post(() -> InputFeedbackManager.playAlarm(context, host.isAlarmSoundEnabled()));
    }

    // TerminalRenderer

    @Override
    public void setColor(int index, int r, int g, int b) {
        if (index >= 0 && index < 256) {
            color[index] = Color.rgb(r, g, b);
        }
    }

    /** xterm's 256 colours; the host's own foreground/background when it has them. */
    @Override
    public void resetColors() {
        int[] base = {0xff000000, 0xffcd0000, 0xff00cd00, 0xffcdcd00, 0xff1e90ff, 0xffcd00cd, 0xff00cdcd, 0xffe5e5e5,
                0xff7f7f7f, 0xffff0000, 0xff00ff00, 0xffffff00, 0xff5c5cff, 0xffff00ff, 0xff00ffff, 0xffffffff};
        System.arraycopy(base, 0, color, 0, 16);
        int[] steps = {0, 95, 135, 175, 215, 255};
        for (int i = 0; i < 216; i++) {
            color[16 + i] = Color.rgb(steps[i / 36], steps[(i / 6) % 6], steps[i % 6]);
        }
        for (int i = 0; i < 24; i++) {
            int level = 8 + i * 10;
            color[232 + i] = Color.rgb(level, level, level);
        }
        color[COLOR_FG_DEFAULT] = host.getTerminalFgColor() != 0 ? host.getTerminalFgColor() : 0xffe5e5e5;
        color[COLOR_BG_DEFAULT] = host.getTerminalBgColor() != 0 ? host.getTerminalBgColor() : 0xff000000;
    }

    @Override
    public void redraw() {
        TerminalView view = parent;
        if (view != null) {
            view.postInvalidate();
        }
    }

    /** The screen scrolled; the view has no scroll bar, so it only redraws. */
    @Override
    public void updateScrollBar() {
        redraw();
    }
}
