package com.quarazo.telnet.client.ui.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.room.util.DBUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.client.android.Intents;
import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.components.db.DevicesDataBase;
import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;
import com.quarazo.telnet.client.components.db.entity.HostDeviceFnEntity;
import com.quarazo.telnet.client.ui.home.MainActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.ConfigSyncCoroutine;
import unnamed.DatabaseFactory;
import unnamed.HostDeviceCallback;
import unnamed.HostDeviceDaoImpl;
import unnamed.HostDeviceQuery;
import unnamed.RemoteConfigManager;

/**
 * The QR config screen (generate all, scan to import) and the export of one site to a file that
 * imports back, on the app's database.
 */
@RunWith(RobolectricTestRunner.class)
public class QrConfigActivityTest {
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private DevicesDataBase db;

    @Before
    public void openDatabase() {
        db = DatabaseFactory.getDatabase(RuntimeEnvironment.getApplication());
    }

    @After
    public void closeDatabase() {
        if (DevicesDataBase.instance != null) {
            DevicesDataBase.instance.close();
            DevicesDataBase.instance = null;
        }
        io.shutdownNow();
    }

    private <T> T onIo(Callable<T> work) throws Exception {
        return io.submit(work).get();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not reached");
    }

    private List<HostDeviceEntity> stored() {
        try {
            return onIo(db.hostDeviceDaoDao()::getAll);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private int insert(String name, String address) throws Exception {
        HostDeviceEntity device = new HostDeviceEntity();
        device.setName(name);
        device.setAddress(address);
        device.setProtocolType("telnet");
        device.setPort(23);
        device.setSiteLogMaxMb(10);
        HostDeviceDaoImpl dao = (HostDeviceDaoImpl) db.hostDeviceDaoDao();
        return onIo(() -> ((Number) DBUtil.performBlocking(dao.database, false, true, new HostDeviceCallback(dao, 1, device))).intValue());
    }

    /** Hands scanned text to the screen's scan launcher, as the camera's result comes back. */
    private static void scan(QrConfigActivity activity, String text) {
        activity.findViewById(R.id.btn_scan_import).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, text));
    }

    @Test
    public void generateAllShowsQrCodeHoldingEveryDevice() throws Exception {
        insert("Line A", "10.0.0.1");
        insert("Line B", "10.0.0.2");
        QrConfigActivity activity = Robolectric.buildActivity(QrConfigActivity.class).setup().get();
        activity.findViewById(R.id.btn_generate_all).performClick();
        ImageView image = activity.findViewById(R.id.iv_qr_code);
        waitFor(() -> image.getDrawable() != null);

        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        JsonArray hosts = JsonParser.parseString(text).getAsJsonObject().getAsJsonArray("hostDeviceConfig");
        assertEquals(2, hosts.size());
        assertEquals("Line A", hosts.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("Line B", hosts.get(1).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void scannedFullConfigImportsDevicesKeysAndOperations() throws Exception {
        String config = "{\"hostDeviceConfig\":[{\"name\":\"Dock\",\"address\":\"10.1.1.1\",\"port\":23,"
                + "\"protocolType\":\"telnet\",\"siteLogMaxMb\":10,"
                + "\"hostDeviceFnConfig\":[{\"name\":\"F1\",\"describe\":\"help\",\"key\":131,\"data\":\"x\"}],"
                + "\"hostDeviceOperationConfig\":[{\"name\":\"login\",\"data\":\"user\"}]},"
                + "{\"name\":\"Yard\",\"address\":\"10.1.1.2\",\"port\":22,\"protocolType\":\"ssh\",\"siteLogMaxMb\":10}]}";
        QrConfigActivity activity = Robolectric.buildActivity(QrConfigActivity.class).setup().get();
        scan(activity, config);
        waitFor(activity::isFinishing);

        assertEquals(activity.getString(R.string.qr_import_success), ShadowToast.getTextOfLatestToast());
        List<HostDeviceEntity> devices = stored();
        assertEquals(2, devices.size());
        HostDeviceEntity dock = devices.get(0);
        assertEquals("Dock", dock.getName());
        List<HostDeviceFnEntity> keys = onIo(() -> db.hostDeviceFnDaoDao().getByDeviceId(dock.getId()));
        assertEquals("F1", keys.get(0).getName());
        assertEquals("login", onIo(() -> db.hostDeviceOperateDao().getByDeviceId(dock.getId())).get(0).getName());
    }

    @Test
    public void scannedTextThatIsNoConfigIsRefused() throws Exception {
        insert("Line A", "10.0.0.1");
        QrConfigActivity activity = Robolectric.buildActivity(QrConfigActivity.class).setup().get();
        scan(activity, "hello");
        String refused = activity.getString(R.string.qr_import_failed, activity.getString(R.string.qr_config_must_be_json));
        waitFor(() -> refused.equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(1, stored().size());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void exportedSiteFileImportsBack() throws Exception {
        int id = insert("Gate", "10.2.2.2");
        HostDeviceEntity gate = stored().get(0);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(home), Dispatchers.getIO(),
                CoroutineStart.DEFAULT, (scope, continuation) -> new ConfigSyncCoroutine(gate, home).invoke(continuation));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // The second item shares the file: it is written to the cache and offered to other apps.
        shadowOf(choice.getListView()).performItemClick(1);
        File file = new File(home.getCacheDir(), "export/Gate_config.json");
        waitFor(file::exists);
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);

        HostDeviceDaoImpl dao = (HostDeviceDaoImpl) db.hostDeviceDaoDao();
        onIo(() -> DBUtil.performBlocking(dao.database, false, true, new HostDeviceQuery(id, 1)));
        assertEquals(0, stored().size());
        assertTrue(onIo(() -> RemoteConfigManager.applyConfig(text, home)));
        assertEquals("Gate", stored().get(0).getName());
        assertEquals("10.2.2.2", stored().get(0).getAddress());
    }
}
