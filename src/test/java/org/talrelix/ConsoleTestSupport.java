/*
 * Builds the path a console test takes through the app. device(...) fills an entity and store(...)
 * inserts it and its function keys through Room on a worker thread. openFromHome(...) then
 * launches the home screen, taps the matching row and starts ConsoleActivity from the intent that
 * tap produced. One TerminalManager is kept in a static field and registered as the bind target,
 * so reset() has to run between tests to disconnect its bridges and drop it. waitFor polls a
 * condition while idling the Robolectric main looper, and TelnetHost is a loopback server that
 * scripts replies and records lines, raw bytes and option answers.
 */
package org.talrelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.util.DBUtil;

import com.quarazo.telnet.client.components.db.DevicesDataBase;
import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;
import com.quarazo.telnet.client.components.db.entity.HostDeviceFnEntity;
import com.quarazo.telnet.client.ui.home.HomeTestSupport;
import com.quarazo.telnet.client.ui.home.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.talrelix.service.TerminalBridge;
import org.talrelix.service.TerminalManager;

import unnamed.DatabaseFactory;
import unnamed.HostDeviceDaoImpl;
import unnamed.HostDeviceFnDaoImpl;

/** The console as the app opens it: a device stored in the database, tapped on the home list. */
public final class ConsoleTestSupport {
    /**
     * Private constructor, since only the static helpers and the nested host class are used.
     */
    private ConsoleTestSupport() {
    }

    /** A device as the editor stores it (the entity's defaults) with these fields. */
    public static HostDeviceEntity device(String protocol, String name, int port) {
        HostDeviceEntity device = new HostDeviceEntity();
        device.setName(name);
        device.setProtocolType(protocol);
        // TelnetHost binds only to the loopback address, so a device built with a host's port()
        // reaches it.
        device.setAddress("127.0.0.1");
        device.setPort(port);
        device.setConnectTimeoutSeconds(2);
        return device;
    }

    /**
     * Created lazily by openFromHome and cleared only by reset(). Because it is static, it
     * outlives a test unless reset() runs.
     */
    private static TerminalManager manager;

    /** Stores the device, then opens its console from the home list. */
    public static ActivityController<ConsoleActivity> openFromHome(HostDeviceEntity device, HostDeviceFnEntity... keys)
            throws Exception {
        // The device is stored first so that the home list built next can find its row by name.
        store(device, keys);
        return openFromHome(device.getName());
    }

    /** Stores the device with its function keys (off the main thread, as Room wants); returns its id. */
    public static int store(HostDeviceEntity device, HostDeviceFnEntity... keys) throws Exception {
        DevicesDataBase db = DatabaseFactory.getDatabase(RuntimeEnvironment.getApplication());
        HostDeviceDaoImpl hosts = (HostDeviceDaoImpl) db.hostDeviceDaoDao();
        // A fresh single-thread executor is used per call and shut down in finally, even when the
        // insert throws. Because get() is used, a failure inside comes back as an
        // ExecutionException.
        ExecutorService io = Executors.newSingleThreadExecutor();
        try {
            return io.submit(() -> {
                // Inserts through the DAO implementation's insert adapter so that the new row id
                // comes back, then narrows it from long to int.
                int id = DBUtil.performBlocking(db, false, true, c -> hosts.insertAdapter.insertAndReturnId(c, device)).intValue();
                // Each key is pointed at the new device id before insertion so that it loads with
                // this device. With no keys, the loop is skipped and the insert gets an empty
                // array.
                for (HostDeviceFnEntity key : keys) {
                    key.setDeviceId(id);
                }
                ((HostDeviceFnDaoImpl) db.hostDeviceFnDaoDao()).insert(keys);
                return id;
            }).get();
        } finally {
            io.shutdown();
        }
    }

    /**
     * Starts the home screen, taps the named device's row and starts the console that
     * MainActivity.connectDevice asks for (one TerminalManager a test, bound as the system would).
     */
    public static ActivityController<ConsoleActivity> openFromHome(String name) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The first call in a test builds the service and makes Robolectric hand its binder to
        // bindService for TerminalManager. Later calls reuse it, so the console and the test see
        // the same bridges.
        if (manager == null) {
            manager = Robolectric.buildService(TerminalManager.class).create().get();
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, TerminalManager.class),
                    new ComponentName(app, TerminalManager.class), manager.onBind(null));
        }
        // setup() takes the home activity through create, start and resume before the list is
        // read.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = home.binding.rcvData;
        // A one-element array is used because the lambda can only capture effectively final
        // locals.
        int[] row = {-1};
        waitFor(() -> {
            // Measures and lays out the list at a fixed 1080 x 1920 size on each round, so the
            // RecyclerView binds holders for the rows the adapter has loaded so far.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            // Each match overwrites the index, so if two devices share the name, the later row is
            // taken.
            for (int i = 0; i < home.adapter.getItemCount(); i++) {
                if (home.adapter.getItem(i).getName().equals(name)) {
                    row[0] = i;
                }
            }
            // Done only once the row is in the adapter and also has a bound holder. Otherwise
            // waitFor fails after 10 s.
            return row[0] >= 0 && list.findViewHolderForAdapterPosition(row[0]) != null;
        });
        // Robolectric records the started activity instead of launching it. The intent is read
        // back, checked to target ConsoleActivity, and then used to build the console, so the
        // console gets whatever extras the home screen put in.
        list.findViewHolderForAdapterPosition(row[0]).itemView.performClick();
        Intent console = shadowOf(home).getNextStartedActivity();
        assertEquals(ConsoleActivity.class.getName(), console.getComponent().getClassName());
        ActivityController<ConsoleActivity> controller = Robolectric.buildActivity(ConsoleActivity.class, console).setup();
        // Runs the main-thread work posted during the console's start-up before the controller is
        // handed to the test.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** The session the console shows. */
    public static TerminalBridge bridge(ActivityController<ConsoleActivity> console) {
        return console.get().bridge;
    }

    /** Ends the sessions and forgets what the app stored, for the next test. */
    public static void reset() {
        if (manager != null) {
            // Iterates over a copy, so disconnecting cannot disturb the loop if it changes the
            // manager's list.
            for (TerminalBridge bridge : new ArrayList<>(manager.getBridges())) {
                bridge.dispatchDisconnect(true);
            }
            // Lets the disconnect work posted to the main looper run before the manager is
            // dropped.
            ShadowLooper.idleMainLooper();
            manager = null;
        }
        // Runs whether or not a manager was ever created.
        HomeTestSupport.reset();
    }

    /** Runs the main looper until the condition holds (sessions read and write on their threads). */
    public static void waitFor(BooleanSupplier condition) {
        waitFor(0, condition);
    }

    /** The same, moving the main looper's clock on by stepMs a round (for delayed tasks). */
    public static void waitFor(long stepMs, BooleanSupplier condition) {
        // Wall-clock deadline of 10 s. When it passes, fail throws an AssertionError, which ends
        // the loop.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 10 s");
            }
            // A stepMs of 0 runs only tasks that are already due. A positive step also moves the
            // looper clock on each round; for example, 100 runs tasks posted up to 100 ms later.
            // The 20 ms sleep gives the session threads real time to work.
            ShadowLooper.idleMainLooper(stepMs, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt while waiting becomes a test failure.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Telnet host on loopback: asks for echo, SGA, terminal type and window size, sends the
     * greeting and answers each line it gets with reply(line) (nothing for null). Every client
     * (the home list's reachability probe too) gets its own thread. Telnet commands are dropped
     * from what it records.
     */
    public static final class TelnetHost implements Closeable {
        /**
         * Telnet command bytes. IAC introduces a command, SB and SE bracket a subnegotiation, and
         * codes from WILL (251) up to 254 are option commands that take one option byte.
         */
        private static final int IAC = 255, SB = 250, SE = 240, WILL = 251, DO = 253;
        /**
         * Port 0 picks a free port, with a backlog of 5, bound to loopback only. It is bound in
         * the field initializer, before the constructor starts the accept thread.
         */
        final ServerSocket socket = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        /**
         * Copy-on-write, because client threads add to it while the test reads it. The same holds
         * for negotiation.
         */
        final List<String> lines = new CopyOnWriteArrayList<>();
        /** The client's answers to the options offered, as "command option". */
        final List<String> negotiation = new CopyOnWriteArrayList<>();
        /**
         * Guarded by the host's monitor, which is shared by rawText, clearRaw and the write in
         * serve.
         */
        final ByteArrayOutputStream raw = new ByteArrayOutputStream();
        private final String greeting;
        private final Function<String, String> reply;

        public TelnetHost(String greeting, Function<String, String> reply) throws IOException {
            this.greeting = greeting;
            this.reply = reply;
            // A daemon thread, so a host left open does not keep the JVM alive.
            Thread thread = new Thread(this::accept, "test-telnetd");
            thread.setDaemon(true);
            thread.start();
        }

        public int port() {
            return socket.getLocalPort();
        }

        public List<String> lines() {
            return lines;
        }

        public synchronized String rawText() {
            return new String(raw.toByteArray(), StandardCharsets.ISO_8859_1);
        }

        public synchronized void clearRaw() {
            raw.reset();
        }

        /**
         * Loops until close() makes accept throw, which ends the thread. Each client is served on
         * its own daemon thread.
         */
        private void accept() {
            try {
                while (true) {
                    Socket client = socket.accept();
                    Thread thread = new Thread(() -> serve(client), "test-telnetd-client");
                    thread.setDaemon(true);
                    thread.start();
                }
            } catch (IOException ignored) {
                // Closed by the test.
            }
        }

        private void serve(Socket client) {
            try (Socket closing = client) {
                // A read blocked for more than 20 s throws a SocketTimeoutException, which is an
                // IOException, so the client thread ends and closes its socket.
                client.setSoTimeout(20_000);
                InputStream in = client.getInputStream();
                OutputStream out = client.getOutputStream();
                // The options are offered before the greeting, so the client's answers arrive in
                // the stream and are recorded in negotiation.
                out.write(new byte[]{(byte) IAC, (byte) WILL, 1, (byte) IAC, (byte) WILL, 3,
                        (byte) IAC, (byte) DO, 24, (byte) IAC, (byte) DO, 31});
                out.write(greeting.getBytes(StandardCharsets.US_ASCII));
                out.flush();
                StringBuilder line = new StringBuilder();
                int b;
                while ((b = in.read()) >= 0) {
                    // IAC SB up to IAC SE is skipped whole, and other commands are dropped. IAC
                    // IAC is an escaped 255 data byte that falls through and is kept as data.
                    if (b == IAC) {
                        int command = in.read();
                        if (command == SB) {
                            int previous = 0;
                            // Reads until an SE directly follows an IAC, or until the stream ends.
                            // For example, IAC SB 24 0 ... IAC SE is consumed in full.
                            while ((b = in.read()) >= 0 && !(previous == IAC && b == SE)) {
                                previous = b;
                            }
                            continue;
                        } else if (command != IAC) {
                            // Commands 251 to 254 carry one option byte, recorded as for example
                            // "251 1". Lower commands, and -1 at the end of the stream, carry
                            // none.
                            if (command >= WILL) {
                                negotiation.add(command + " " + in.read());
                            }
                            continue;
                        }
                    }
                    // Only data bytes reach raw, including CR, LF and NUL.
                    synchronized (this) {
                        raw.write(b);
                    }
                    // CR, LF or NUL each end a line. Because empty lines are skipped, CR LF or CR
                    // NUL yields one line and one reply, not two.
                    if (b == '\r' || b == '\n' || b == 0) {
                        if (line.length() > 0) {
                            lines.add(line.toString());
                            String answer = reply.apply(line.toString());
                            if (answer != null) {
                                out.write(answer.getBytes(StandardCharsets.US_ASCII));
                                out.flush();
                            }
                        }
                        line.setLength(0);
                    } else {
                        // Each byte is cast straight to a char, which is the ISO-8859-1 mapping
                        // that rawText also uses.
                        line.append((char) b);
                    }
                }
            } catch (IOException ignored) {
                // Closed by the test or the client.
            }
        }

        @Override
        public void close() throws IOException {
            // Closing the server socket stops the accept loop. Client threads already running go
            // on until their peer closes or the read timeout hits.
            socket.close();
        }
    }
}
