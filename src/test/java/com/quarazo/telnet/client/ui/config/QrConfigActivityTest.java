/*
 * Opens the QR config screen from the home toolbar, or directly with a deviceId, and checks code
 * generation, scan import and single-site export against the app's Room database. Seeded devices
 * go in through onIo on one IO thread. The shown QR bitmap is decoded back with zxing and parsed
 * with Gson, so the payload itself is compared. Scans are simulated by answering the screen's
 * started-for-result intent with a zxing result extra.
 */
package com.quarazo.telnet.client.ui.config;

import static com.quarazo.telnet.client.ui.home.HomeTestSupport.editTextIn;
import static com.quarazo.telnet.client.ui.home.HomeTestSupport.latestToast;
import static com.quarazo.telnet.client.ui.home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.util.DBUtil;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.client.android.Intents;
import com.google.zxing.common.HybridBinarizer;
import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.components.db.DevicesDataBase;
import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;
import com.quarazo.telnet.client.components.db.entity.HostDeviceFnEntity;
import com.quarazo.telnet.client.ui.home.HomeTestSupport;
import com.quarazo.telnet.client.ui.home.MainActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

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

import unnamed.DatabaseFactory;
import unnamed.HostDeviceDaoImpl;
import unnamed.HostDeviceQuery;
import unnamed.SiteActionsDialog;

/**
 * The QR config screen opened from the home toolbar (generate all / single, scan to import) and
 * the export of one site from the home list's site actions, on the app's database.
 */
@RunWith(RobolectricTestRunner.class)
public class QrConfigActivityTest {
    /**
     * A single thread keeps reads and writes in submission order.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private DevicesDataBase db;

    @Before
    public void openDatabase() {
        db = DatabaseFactory.getDatabase(RuntimeEnvironment.getApplication());
    }

    @After
    public void reset() {
        HomeTestSupport.reset();
        io.shutdownNow();
    }

    private <T> T onIo(Callable<T> work) throws Exception {
        return io.submit(work).get();
    }

    private List<HostDeviceEntity> stored() throws Exception {
        return onIo(db.hostDeviceDaoDao()::getAll);
    }

    private int insert(String name, String address) throws Exception {
        HostDeviceEntity device = new HostDeviceEntity();
        device.setName(name);
        device.setAddress(address);
        device.setProtocolType("telnet");
        device.setPort(23);
        device.setSiteLogMaxMb(10);
        HostDeviceDaoImpl dao = (HostDeviceDaoImpl) db.hostDeviceDaoDao();
        // insertAndReturnId yields the row id; intValue narrows it to the int that deviceId extras
        // carry.
        return onIo(() -> DBUtil.performBlocking(db, false, true, c -> dao.insertAdapter.insertAndReturnId(c, device)).intValue());
    }

    /** The home screen, and the QR screen its toolbar's QR item starts. */
    private static QrConfigActivity openFromHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The toolbar item starts the QR screen; its intent is taken from the home shadow and used
        // to build the activity.
        home.binding.toolbar.getMenu().performIdentifierAction(R.id.action_qr_config, 0);
        Intent started = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(QrConfigActivity.class, started).setup().get();
    }

    /** Hands scanned text to the screen's scan launcher, as the camera's result comes back. */
    private static void scan(QrConfigActivity activity, String text) {
        activity.findViewById(R.id.btn_scan_import).performClick();
        // The scan button starts an activity for result; that same request is answered with
        // RESULT_OK and the text under zxing's result key, as a scanner would reply.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, text));
    }

    /** The text of the QR code the screen shows, read back with zxing. */
    private static String decodeShownCode(QrConfigActivity activity) throws Exception {
        ImageView image = activity.findViewById(R.id.iv_qr_code);
        // The code may be drawn in the background, so the test waits until a bitmap is set.
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Copies the pixels row by row into one ARGB array for zxing's luminance source.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // PURE_BARCODE tells zxing that the image holds only the code, with nothing around it.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))), Map.of(DecodeHintType.PURE_BARCODE, true)).getText();
    }

    @Test
    public void generateAllShowsTheFullConfigAndGenerateSingleOneSite() throws Exception {
        insert("Line A", "127.0.0.1");
        QrConfigActivity activity = openFromHome();
        // Without a deviceId, the single-site button is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_generate_single).getVisibility());
        activity.findViewById(R.id.btn_generate_all).performClick();
        JsonObject config = JsonParser.parseString(decodeShownCode(activity)).getAsJsonObject();
        JsonArray hosts = config.getAsJsonArray("hostDeviceConfig");
        assertEquals(1, hosts.size());
        assertEquals("Line A", hosts.get(0).getAsJsonObject().get("name").getAsString());
        // The settings password travels as its stored hash (App sets the default on first start)
        assertEquals(SPUtils.getInstance().getString("settings_password_hash"), config.get("settingsPassword").getAsString());

        // A second site (about 1.4 kB of JSON each) no longer fits one code: the code says so
        int lineB = insert("Line B", "127.0.0.2");
        activity.findViewById(R.id.btn_generate_all).performClick();
        // With two sites the payload exceeds one code, so the screen reports too many instead of
        // drawing.
        waitFor(() -> activity.getString(R.string.qr_generate_failed_too_many).equals(latestToast()));

        // Started for one device, the screen offers and shows that device alone
        Intent single = new Intent(RuntimeEnvironment.getApplication(), QrConfigActivity.class).putExtra("deviceId", lineB);
        // Started with lineB's id, the screen shows the single-site button.
        QrConfigActivity one = Robolectric.buildActivity(QrConfigActivity.class, single).setup().get();
        one.findViewById(R.id.btn_generate_single).performClick();
        JsonObject site = JsonParser.parseString(decodeShownCode(one)).getAsJsonObject();
        // A single-site code is the site object itself, with no hostDeviceConfig wrapper around
        // it.
        assertFalse(site.has("hostDeviceConfig"));
        assertEquals("Line B", site.get("name").getAsString());
        assertEquals("127.0.0.2", site.get("address").getAsString());
    }

    @Test
    public void scannedFullConfigImportsDevicesKeysAndOperations() throws Exception {
        // Two devices: the first has one function key and one operation, the second is ssh with a
        // user name and a password.
        String config = "{\"hostDeviceConfig\":[{\"name\":\"Dock\",\"address\":\"127.1.1.1\",\"port\":23,"
                + "\"protocolType\":\"telnet\",\"siteLogMaxMb\":10,"
                + "\"hostDeviceFnConfig\":[{\"name\":\"F1\",\"describe\":\"help\",\"key\":131,\"data\":\"x\"}],"
                + "\"hostDeviceOperationConfig\":[{\"name\":\"login\",\"data\":\"user\"}]},"
                + "{\"name\":\"Yard\",\"address\":\"127.1.1.2\",\"port\":22,\"protocolType\":\"ssh\",\"siteLogMaxMb\":10,"
                + "\"username\":\"ops\",\"password\":\"Tr0ut-42\"}]}";
        QrConfigActivity activity = openFromHome();
        scan(activity, config);
        // A successful import finishes the screen, so finishing marks the end of the background
        // import.
        waitFor(activity::isFinishing);

        assertEquals(activity.getString(R.string.qr_import_success), latestToast());
        List<HostDeviceEntity> devices = stored();
        assertEquals(2, devices.size());
        // Devices are stored in the order the config lists them.
        HostDeviceEntity dock = devices.get(0);
        assertEquals("Dock", dock.getName());
        List<HostDeviceFnEntity> keys = onIo(() -> db.hostDeviceFnDaoDao().getByDeviceId(dock.getId()));
        assertEquals("F1", keys.get(0).getName());
        assertEquals("login", onIo(() -> db.hostDeviceOperateDao().getByDeviceId(dock.getId())).get(0).getName());
        // The site password is stored encrypted (AndroidKeyStore) and decrypts to what was sent
        HostDeviceEntity yard = devices.get(1);
        // The stored password differs from the sent text but decrypts back to it.
        assertNotEquals("Tr0ut-42", yard.getPassword());
        assertEquals("Tr0ut-42", yard.getPasswordDecrypted(activity));
    }

    @Test
    public void scannedTextThatIsNoConfigIsRefused() throws Exception {
        insert("Line A", "127.0.0.1");
        QrConfigActivity activity = openFromHome();
        scan(activity, "hello");
        String refused = activity.getString(R.string.qr_import_failed, activity.getString(R.string.qr_config_must_be_json));
        // Non-JSON text is refused with the JSON reason inside the import-failed message.
        waitFor(() -> refused.equals(latestToast()));

        assertEquals(1, stored().size());
        // The seeded device stays, and the screen stays open after the refusal.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void exportedSiteIsSavedLocallyAndSharedAsAFileThatImportsBack() throws Exception {
        int id = insert("Gate", "127.2.2.2");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first choice saves it to Downloads through MediaStore
        shadowOf(exportChoice(home).getListView()).performItemClick(0);
        String saved = home.getString(R.string.file_saved_to, "Download", "Gate_config.json");
        waitFor(() -> saved.equals(ShadowToast.getTextOfLatestToast()));

        // The second choice shares the file: written to the cache and offered through the FileProvider
        shadowOf(exportChoice(home).getListView()).performItemClick(1);
        File file = new File(home.getCacheDir(), "export/Gate_config.json");
        // Waits for both the cache file and the started chooser, since the file is written in the
        // background.
        waitFor(() -> file.exists() && shadowOf(home).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        // The chooser wraps the send intent, whose stream extra is the FileProvider uri of the
        // file.
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.quarazo.telnet.client.fileprovider", shared.getAuthority());
        // The file text is kept so the same export can be scanned back below.
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);

        // Scanned back on another install (the site gone), the same site is added again
        onIo(() -> DBUtil.performBlocking(db, false, true, new HostDeviceQuery(id, 1)));
        assertEquals(0, stored().size());
        QrConfigActivity activity = openFromHome();
        scan(activity, text);
        waitFor(activity::isFinishing);
        List<HostDeviceEntity> devices = stored();
        assertEquals(1, devices.size());
        // The import recreates the site with the name and address of the export.
        assertEquals("Gate", devices.get(0).getName());
        assertEquals("127.2.2.2", devices.get(0).getAddress());
    }

    /** Long press on the site, "export", the settings password: the dialog that asks save or share. */
    private static AlertDialog exportChoice(MainActivity home) throws InterruptedException {
        RecyclerView list = home.findViewById(R.id.rcv_data);
        // Waits until the first row is bound before long-pressing it.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ShadowLooper.idleMainLooper();
        SiteActionsDialog actions = (SiteActionsDialog) home.getSupportFragmentManager().findFragmentByTag("site_actions");
        actions.getView().findViewById(R.id.tv_action_export_site).performClick();
        ShadowLooper.idleMainLooper();
        // The site actions stand behind the settings password ("config" from the first start)
        AlertDialog password = (AlertDialog) ShadowDialog.getLatestDialog();
        editTextIn(password.getWindow().getDecorView()).setText("config");
        password.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for a new dialog, other than the password prompt, to be showing; that is the
        // save-or-share choice.
        waitFor(() -> ShadowDialog.getLatestDialog() != password && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
