package com.quarazo.telnet.client.ui.home;

import static org.junit.Assert.fail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.room.util.DBUtil;

import com.blankj.utilcode.util.SPUtils;
import com.quarazo.telnet.client.components.db.DevicesDataBase;
import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;

import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.DatabaseFactory;
import unnamed.HostDeviceDaoImpl;

/** Devices stored through the app's database, waiting for the app's background work, dialogs and toasts, and the reset after a test. */
public final class HomeTestSupport {
    private HomeTestSupport() {
    }

    /** Stores a telnet device (off the main thread, as Room wants) and returns its id. */
    public static int storeDevice(String name, String address, int port) throws Exception {
        return storeDevice(name, address, port, 0);
    }

    /** The same, with the device's launch-on-startup flag. */
    static int storeDevice(String name, String address, int port, int launchOnStartup) throws Exception {
        HostDeviceEntity device = new HostDeviceEntity();
        device.setLaunchOnStartup(launchOnStartup);
        device.setName(name);
        device.setAddress(address);
        device.setProtocolType("telnet");
        device.setPort(port);
        device.setConnectTimeoutSeconds(2);
        DevicesDataBase db = DatabaseFactory.getDatabase(RuntimeEnvironment.getApplication());
        HostDeviceDaoImpl hosts = (HostDeviceDaoImpl) db.hostDeviceDaoDao();
        ExecutorService io = Executors.newSingleThreadExecutor();
        try {
            return io.submit(() -> DBUtil.performBlocking(db, false, true, c -> hosts.insertAdapter.insertAndReturnId(c, device)).intValue()).get();
        } finally {
            io.shutdown();
        }
    }

    /** Runs the main looper until the condition holds (background work posts back to it). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
        }
    }

    /** The first EditText in the view (a dialog's input). */
    public static EditText editTextIn(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = editTextIn(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Text of the latest toast; utilcode's ToastUtils shows it in its own view. */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The database and utilcode's preferences outlive a test in this JVM: reset both. */
    public static void reset() {
        if (DevicesDataBase.instance != null) {
            DevicesDataBase.instance.close();
            DevicesDataBase.instance = null;
        }
        SPUtils.getInstance().clear(true);
    }
}
