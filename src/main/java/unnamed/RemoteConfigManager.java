package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.room.util.DBUtil;

import com.blankj.utilcode.util.SPUtils;
import com.quarazo.telnet.client.R;
import com.quarazo.telnet.client.components.db.DevicesDataBase;
import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;
import com.quarazo.telnet.client.components.db.entity.HostDeviceFnEntity;
import com.quarazo.telnet.client.components.db.entity.HostDeviceOperateEntity;
import com.quarazo.telnet.client.components.security.PasswordEncryptor;
import com.quarazo.telnet.client.ui.home.Config;
import com.quarazo.telnet.client.ui.home.HostDeviceConfig;
import com.quarazo.telnet.client.ui.home.HostDeviceFnConfig;
import com.quarazo.telnet.client.ui.home.HostDeviceOperationConfig;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Signature;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.io.FilesKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import org.talrelix.MethodShare;
import org.talrelix.util.NetworkLogManager;
import org.talrelix.util.ScanIntentExtractor;

public class RemoteConfigManager implements MenuPresenter.Callback, Preference.SummaryProvider, MethodShare {

    public static volatile String sharedText = "";
    public static RemoteConfigManager instance;
    public static final RemoteConfigManager VARIANT_1 = new RemoteConfigManager(1);
    public static final RemoteConfigManager VARIANT_2 = new RemoteConfigManager(2);
    public static final RemoteConfigManager VARIANT_3 = new RemoteConfigManager(3);
    public static final RemoteConfigManager VARIANT_5 = new RemoteConfigManager(5);
    public static final RemoteConfigManager VARIANT_8 = new RemoteConfigManager(8);
    public static final RemoteConfigManager VARIANT_9 = new RemoteConfigManager(9);
    public static final RemoteConfigManager VARIANT_10 = new RemoteConfigManager(10);
    public final int variant;

    public RemoteConfigManager(int variant) {
        this.variant = variant;
    }

    /* Copied library code (ML-KEM / Keccak, emoji2): its library is not in the build and nothing calls it.
    // Rejection-samples 256 coefficients below q = 3329 from the XOF output, 3 bytes at a time.
    public static int[] sampleUniformPoly(XofState xof) {
        KeccakParameter parameter = (KeccakParameter) xof.parameter;
        int[] coefficients = new int[256];
        byte[] block = new byte[3];
        int count = 0;
        while (count < 256) {
            int maxOutputLength = xof.maxOutputLength;
            switch (parameter) {
                case SHA3_224:
                case SHA3_256:
                case SHA3_384:
                case SHA3_512:
                case KMAC_128:
                case KMAC_256:
                    if (xof.outputLength + 3 <= maxOutputLength) {
                        break;
                    }
                    Errors.raise("This parameter ", parameter, " only supports a total output of ", maxOutputLength,
                            " bytes. This is not an extendable function.");
                    return null;
                default:
                    break;
            }
            int chunk;
            for (int filled = 0; filled < 3; filled += chunk) {
                long[][] state = (long[][]) xof.state;
                KeccakBuffer buffer = (KeccakBuffer) xof.buffer;
                switch (parameter) {
                    case SHA3_224:
                    case SHA3_256:
                    case SHA3_384:
                    case SHA3_512:
                    case KMAC_128:
                    case KMAC_256:
                        if (xof.outputLength < maxOutputLength) {
                            break;
                        }
                        Errors.raise("This parameter ", parameter, " only supports a total output of ",
                                maxOutputLength, " bytes. This is not an extendable function.");
                        return null;
                    default:
                        break;
                }
                if (xof.blockOffset >= ((byte[]) buffer.data).length) {
                    Keccak.permute(state);
                    Keccak.squeezeInto(state, buffer);
                    xof.blockOffset = 0;
                }
                chunk = Math.min(((byte[]) buffer.data).length - xof.blockOffset, 3 - filled);
                byte[] data = (byte[]) buffer.data;
                int offset = xof.blockOffset;
                ArrayExtensions.copyInto(data, filled, block, offset, offset + chunk);
                xof.blockOffset += chunk;
                xof.outputLength += chunk;
            }
            int first = block[0] & 0xff;
            byte second = block[1];
            int d1 = (first | second << 8) & 0xfff;
            int d2 = ((second & 0xff) >> 4 | block[2] << 4) & 0xfff;
            if (d1 < 3329) {
                coefficients[count] = montgomeryReduce(d1 * 1353);
                count++;
            }
            if (d2 < 3329 && count < 256) {
                coefficients[count] = montgomeryReduce(d2 * 1353);
                count++;
            }
        }
        return coefficients;
    }
    */

    // Centered binomial distribution sampling with parameter eta.
    public static int[] sampleCbdPoly(int eta, byte[] bytes) {
        int[] coefficients = new int[256];
        for (int n = 0; n < 256; n++) {
            int bitBase = n * 2 * eta;
            int sum = 0;
            for (int j = 0; j < eta; j++) {
                int bitA = bitBase + j;
                int withA = sum + (bytes[bitA >> 3] >>> (bitA & 7) & 1);
                int bitB = bitA + eta;
                sum = withA - (bytes[bitB >> 3] >>> (bitB & 7) & 1);
            }
            coefficients[n] = montgomeryReduce(sum * 1353);
        }
        return coefficients;
    }

    public static final void saveLastError(String msg) {
        SPUtils.getInstance().put("remote_config_last_error", StringsKt.take(msg, 200));
    }

    public static final boolean isAutoSyncDue() {
        long now = System.currentTimeMillis();
        if (!SPUtils.getInstance().getBoolean("remote_config_auto_sync_enabled", false)) {
            return false;
        } else {
            String server = SPUtils.getInstance().getString("remote_config_server_url", "");
            if (StringsKt.isBlank(server)) {
                return false;
            } else {
                String lastAt = SPUtils.getInstance().getString("remote_config_last_attempt_at", "0");
                Long last = StringsKt.toLongOrNull(lastAt);
                long lastTime = last != null ? last : 0L;
                // 15 minutes
                long intervalMs = 900000L;
                return lastTime <= 0L || now - lastTime >= intervalMs;
            }
        }
    }

    public static final String parseConfigContent(Context context, String contentText) {
        String text = StringsKt.trim(contentText).toString();
        String configText = text;
        if (StringsKt.isBlank(configText)) {
            throw new IllegalStateException(context.getString(R.string.qr_config_content_empty));
        } else {
            JsonElement root = JsonParser.parseString(configText);
            // A JSON string holds the config text (quoted once more); a bare word reads as itself.
            if (root.isJsonPrimitive() && root.getAsJsonPrimitive().isString() && !root.getAsString().equals(configText)) {
                String inner = root.getAsString();
                return parseConfigContent(context, inner);
            } else {
                if (root.isJsonObject()) {
                    JsonObject obj = root.getAsJsonObject();
                    String innerText = getJsonString(obj, "config_data");
                    if (innerText == null) {
                        innerText = getJsonString(obj, "configData");
                    }
                    if (innerText != null && !StringsKt.isBlank(innerText)) {
                        return parseConfigContent(context, innerText);
                    }
                    JsonElement data = obj.get("data");
                    if (data != null && data.isJsonObject()) {
                        JsonObject dataObj = data.getAsJsonObject();
                        innerText = getJsonString(dataObj, "config_data");
                        if (innerText == null) {
                            innerText = getJsonString(dataObj, "configData");
                        }
                        if (innerText != null && !StringsKt.isBlank(innerText)) {
                            return parseConfigContent(context, innerText);
                        }
                    }
                }
                return configText;
            }
        }
    }

    public static final void validateHostDevice(HostDeviceConfig hd, Context context) {
        if (StringsKt.isBlank(hd.getName())) {
            throw new IllegalStateException(context.getString(R.string.qr_config_site_name_empty));
        }
        if (StringsKt.isBlank(hd.getAddress())) {
            throw new IllegalStateException(context.getString(R.string.qr_config_site_address_empty, hd.getName()));
        }
        if (StringsKt.isBlank(hd.getProtocolType())) {
            throw new IllegalStateException(context.getString(R.string.qr_config_site_protocol_empty, hd.getName()));
        }
        int limit = hd.getSiteLogMaxMb();
        if (limit < 1 || limit >= 1025) {
            throw new IllegalStateException(context.getString(R.string.qr_config_log_limit_invalid, hd.getName()));
        }
        if (hd.getSshTunnelEnabled() == 1) {
            if (StringsKt.isBlank(hd.getSshTunnelHost())
                    || StringsKt.isBlank(hd.getSshTunnelUsername())
                    || hd.getSshTunnelPort() < 1
                    || hd.getSshTunnelPort() >= 65536) {
                throw new IllegalStateException(context.getString(R.string.qr_config_ssh_tunnel_incomplete, hd.getName()));
            }
        }
    }

    // Multiplies by R^2 mod q and fully reduces each coefficient into [0, q).
    public static void toMontgomeryForm(int[] poly) {
        int length = poly.length;
        for (int n = 0; n < length; n++) {
            int reduced = montgomeryReduce(poly[n] * 1353);
            int value = reduced - (reduced * 20159 >> 26) * 3329;
            if (value == 3329) {
                value = 0;
            }
            poly[n] = value;
        }
    }

    public static void addInPlace(int[] target, int[] addend) {
        int length = target.length;
        for (int n = 0; n < length; n++) {
            target[n] += addend[n];
        }
    }

    /* Copied library code (ML-KEM / Keccak, emoji2): its library is not in the build and nothing calls it.
    public static XofState createXof(byte[] seed, byte row, byte column) {
        Shake128Xof xof = new Shake128Xof();
        SpongeAbsorber sponge = (SpongeAbsorber) xof.sponge;
        SpongeAbsorber.absorb(sponge, seed);
        xof.update(row);
        xof.update(column);
        SpongeAbsorber.absorb(sponge, new byte[0]);
        AliasedEntry squeezed = sponge.finish();
        DomainSuffix suffix = Shake128Xof.Companion.getSUFFIX();
        KeccakParameter parameter = xof.parameter;
        int maxLength = parameter.getMaxLength() / 8;
        return new XofState(maxLength, suffix, parameter, squeezed);
    }
    */

    public static final JsonObject fetchRemoteConfig(Context context, String serverUrl, String configName) throws IOException {
        String encodedName = URLEncoder.encode(configName, "UTF-8");
        String urlStr = normalizeServerUrl(serverUrl) + "/api/v1/config/download?config_name=" + encodedName;
        URL url = new URL(urlStr);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("GET");
        conn.setConnectTimeout(8000);
        conn.setReadTimeout(12000);
        conn.setRequestProperty("X-Device-Token", NetworkLogManager.INSTANCE.getDeviceToken());
        try {
            int code = conn.getResponseCode();
            InputStream stream = (code < 200 || code >= 300)
                    ? conn.getErrorStream()
                    : conn.getInputStream();
            String bodyText;
            if (stream == null) {
                bodyText = null;
            } else {
                InputStreamReader isr = new InputStreamReader(stream, Charsets.UTF_8);
                try (BufferedReader reader = new BufferedReader(isr, 8192)) {
                    bodyText = TextStreamsKt.readText(reader);
                }
            }
            String body = bodyText != null ? bodyText : "";
            if (code < 200 || code >= 300) {
                String msg = context.getString(R.string.remote_config_http_failed, Integer.valueOf(code));
                throw new IllegalStateException(msg);
            } else {
                JsonObject root = JsonParser.parseString(body).getAsJsonObject();
                int backendCode = root.get("code") != null ? root.get("code").getAsInt() : 0;
                if (backendCode != 0) {
                    String message = root.get("message") != null
                            ? root.get("message").getAsString()
                            : context.getString(R.string.remote_config_backend_error);
                    throw new IllegalStateException(message);
                } else {
                    JsonObject data = root.getAsJsonObject("data");
                    if (data == null) {
                        throw new IllegalStateException(context.getString(R.string.remote_config_missing_data));
                    } else {
                        return data;
                    }
                }
            }
        } finally {
            conn.disconnect();
        }
    }

    public static final void applyConfig(Config config, Context context) {
        // 获取数据库
        Application application = AppHolder.getApplication();
        DevicesDataBase database = DatabaseFactory.getDatabase(application);
        Iterator iterator = config.getHostDeviceConfig().iterator();

        while (iterator.hasNext()) {
            HostDeviceConfig hdc = (HostDeviceConfig) iterator.next();
            validateHostDevice(hdc, context);
        }

        database.runInTransaction(() -> {
            for (HostDeviceConfig host : config.getHostDeviceConfig()) {
                saveHostDevice(host, context, database);
            }
        });

        if (!config.getCertificateConfig().isEmpty()) {
            List<Pair<String, String>> p12Passwords = config.getCertificateConfig()
                    .stream()
                    .filter(cert -> Intrinsics.areEqual(cert.getKind(), "ssl_p12_pass"))
                    .map(cert -> {
                        byte[] decoded;
                        try {
                            decoded = Base64.decode(cert.getBase64Data(), 2);
                        } catch (Throwable throwable) {
                            decoded = null;
                        }

                        byte[] data = decoded;
                        if (data == null) return null;
                        return new Pair<>(cert.getAlias(), new String(data, Charsets.UTF_8));
                    }).filter(Objects::nonNull).collect(Collectors.toList());
            Map p12PasswordMap = MapsKt.toMap(p12Passwords);
            config.getCertificateConfig()
                    .forEach(cert -> {
                        byte[] rawData;
                        try {
                            rawData = Base64.decode(cert.getBase64Data(), 2);
                        } catch (Throwable throwable) {
                            rawData = null;
                        }

                        byte[] data = rawData;
                        if (data != null && data.length != 0) {
                            switch (cert.getKind()) {
                                case "ssl_p12":
                                    String alias = cert.getAlias();
                                    String storedPassword = (String) p12PasswordMap.get(cert.getAlias());
                                    char[] password = storedPassword != null ? storedPassword.toCharArray() : new char[0];
                                    KeyChainHelper.importCertificate(context, alias, data, password);
                                    break;
                                case "ssl_der":
                                    KeyChainHelper.importDer(context, cert.getAlias(), data);
                                    break;
                                case "ssl_crt":
                                    KeyChainHelper.importPem(context, cert.getAlias(), new String(data, Charsets.UTF_8));
                                    break;
                                case "ssh_openssh":
                                    saveSshKey(context, cert.getAlias(), new String(data, Charsets.UTF_8));
                                    break;
                                case "ssh_pem":
                                    saveSshKey(context, cert.getAlias(), new String(data, Charsets.UTF_8));
                            }

                        }
                    });
        }

        if (config.getSettingsPassword().length() > 0) {
            String passwordHash = config.getSettingsPassword();
            String passwordSalt = config.getSettingsPasswordSalt();
            SPUtils.getInstance().put("settings_password_hash", passwordHash);
            if (passwordSalt.length() > 0) {
                SPUtils.getInstance().put("settings_password_salt", passwordSalt);
            }
            SPUtils.getInstance().put("settings_password_initialized", true);
            SPUtils.getInstance().put("settings_using_default_password", false);
        }

        boolean enableLog = config.getLogSwitch();
        org.talrelix.Config.INSTANCE.setLogEnable(enableLog);
        SPUtils.getInstance().put("device_log", enableLog);
        NetworkLogManager.INSTANCE.setUploadEnabled(config.getNetworkLogUploadEnabled());
        NetworkLogManager.INSTANCE.setUploadUrl(config.getNetworkLogUploadUrl());

        String serverUrlNormalized = normalizeServerUrl(config.getRemoteConfigServerUrl());
        SPUtils.getInstance().put("remote_config_server_url", serverUrlNormalized);
        String rawConfigName = StringsKt.trim(config.getRemoteConfigName()).toString();
        String configNameFinal = StringsKt.isBlank(rawConfigName) ? "client-full-config" : rawConfigName;
        SPUtils.getInstance().put("remote_config_name", configNameFinal);
        boolean autoSync = config.getRemoteConfigAutoSyncEnabled();
        SPUtils.getInstance().put("remote_config_auto_sync_enabled", autoSync);
        ScanIntentExtractor.setCustomActions(config.getScannerCustomActions());
        ScanIntentExtractor.setCustomDataKeys(config.getScannerCustomDataKeys());
        ScanIntentExtractor.setSuffixMode(config.getScannerInputSuffix());
        ScanIntentExtractor.setDebounceMs(config.getScannerDebounceMs());
    }

    public static final void saveApplyStatus(String status, String version, String checksum, String message) {
        SPUtils prefs = SPUtils.getInstance();
        prefs.put("remote_config_last_apply_status", status);
        prefs.put("remote_config_last_version", version);
        prefs.put("remote_config_last_checksum", checksum);
        prefs.put("remote_config_last_apply_message", StringsKt.take(message, 200));
        prefs.put("remote_config_last_apply_at", String.valueOf(System.currentTimeMillis()));
    }

    public static final void reportApplyResult(
            String serverUrl,
            String configName,
            String version,
            String checksum,
            boolean success,
            String message,
            Context context
    ) {
        try {
            String normalized = normalizeServerUrl(serverUrl);
            URL url = new URL(normalized + "/api/v1/config/apply-result");
            JsonObject payload = new JsonObject();
            payload.addProperty("config_name", configName);
            payload.addProperty("version", version);
            payload.addProperty("checksum", checksum);
            payload.addProperty("status", success ? "success" : "failed");
            payload.addProperty("message", StringsKt.take(message, 200));
            String payloadStr = payload.toString();

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(8000);
            conn.setReadTimeout(12000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            conn.setRequestProperty("X-Device-Token", NetworkLogManager.INSTANCE.getDeviceToken());
            try {
                try (OutputStream os = conn.getOutputStream()) {
                    byte[] body = payloadStr.getBytes(Charsets.UTF_8);
                    os.write(body);
                }
                int code = conn.getResponseCode();
                if (code < 200 || code >= 300) {
                    String errorText;
                    InputStream errorStream = conn.getErrorStream();
                    if (errorStream == null) {
                        errorText = null;
                    } else {
                        InputStreamReader isr = new InputStreamReader(errorStream, Charsets.UTF_8);
                        try (BufferedReader reader = new BufferedReader(isr, 8192)) {
                            errorText = TextStreamsKt.readText(reader);
                        }
                    }
                    String err = errorText == null ? "" : errorText;

                    String msg = context.getString(R.string.remote_config_report_failed_format, code, err);
                    throw new IllegalStateException(msg);
                }

            } finally {
                conn.disconnect();
            }

        } catch (Throwable t) {
            String msg = t.getMessage();
            if (msg == null) msg = "";
            msg = context.getString(R.string.remote_config_report_error_format, msg);
            saveLastError(StringsKt.take(msg, 200));
        }
    }

    // Packs 12-bit reduced coefficients into bytes, least significant bit first.
    public static void encode12Bits(byte[] out, int offset, int[] poly) {
        int bitPos = 0;
        int acc = 0;
        int byteIndex = 0;
        for (int coefficient : poly) {
            int reduced = montgomeryReduce(coefficient);
            int value = reduced - (reduced * 20159 >> 26) * 3329;
            if (value == 3329) {
                value = 0;
            }
            for (int bit = 0; bit < 12; bit++) {
                int nextPos = bitPos + 1;
                acc = (value >> bit & 1) << bitPos | acc;
                if (nextPos == 8) {
                    out[byteIndex + offset] = (byte) acc;
                    bitPos = 0;
                    byteIndex++;
                    acc = 0;
                } else {
                    bitPos = nextPos;
                }
            }
        }
    }

    // Compresses each coefficient to the given bit count and packs the results into bytes.
    public static void compressAndEncode(byte[] out, int offset, int[] poly, int bits) {
        int scale = 1 << bits;
        int bitPos = 0;
        int acc = 0;
        int byteIndex = 0;
        for (int coefficient : poly) {
            int compressed = (montgomeryReduce(coefficient) * scale + 1664) / 3329;
            for (int bit = 0; bit < bits; bit++) {
                int nextPos = bitPos + 1;
                acc = (compressed >> bit & 1) << bitPos | acc;
                if (nextPos == 8) {
                    out[byteIndex + offset] = (byte) acc;
                    bitPos = 0;
                    byteIndex++;
                    acc = 0;
                } else {
                    bitPos = nextPos;
                }
            }
        }
    }

    public static void copyEntityToConfig(HostDeviceConfig config, HostDeviceEntity entity, Context context) {
        config.setNativeMode(entity.getNativeMode());
        config.setSiteLogMaxMb(entity.getSiteLogMaxMb());
        config.setSessionImmersiveMode(entity.getSessionImmersiveMode());
        config.setShowFunctionKeyBar(entity.getShowFunctionKeyBar());
        config.setAutoLoginRules(entity.getAutoLoginRules());
        config.setLaunchOnStartup(entity.getLaunchOnStartup());
        config.setSshTunnelEnabled(entity.getSshTunnelEnabled());
        config.setSshTunnelHost(entity.getSshTunnelHost());
        config.setSshTunnelPort(entity.getSshTunnelPort());
        config.setSshTunnelUsername(entity.getSshTunnelUsername());
        config.setSshTunnelPassword(entity.getSshTunnelPasswordDecrypted(context));
    }

    public static void decompress(int[] poly, int bits) {
        int length = poly.length;
        for (int n = 0; n < length; n++) {
            poly[n] = poly[n] * 3329 + (1 << bits - 1) >> bits;
        }
    }

    // Unpacks values of bitWidth bits each from length bytes starting at offset.
    public static int[] decodeBits(byte[] bytes, int bitWidth, int offset, int length) {
        int count = length * 8 / bitWidth;
        int[] values = new int[count];
        int lastIndex = length + offset - 1;
        int current = bytes[offset] & 0xff;
        int available = 8;
        for (int n = 0; n < count; n++) {
            int filled = 0;
            int value = 0;
            while (filled < bitWidth) {
                int take = Math.min(available, bitWidth - filled);
                value |= (255 >> 8 - take & current) << filled;
                current >>= take;
                available -= take;
                filled += take;
                if (available == 0 && offset < lastIndex) {
                    offset++;
                    current = bytes[offset] & 0xff;
                    available = 8;
                }
            }
            values[n] = value;
        }
        return values;
    }

    public static Bitmap createQrBitmap(int size, String content) {
        try {
            HashMap<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix bitMatrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = bitMatrix.get(x, y) ? -16777216 : -1;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception e) {
            Log.e("QrConfigManager", "ZXing encode failed: " + e.getMessage());
            return null;
        }
    }

    public static String getRemoteConfigName() {
        String saved = SPUtils.getInstance().getString("remote_config_name", "client-full-config");
        return StringsKt.isBlank(saved) ? "client-full-config" : saved;
    }

    public static String getJsonString(JsonObject jsonObject, String memberName) {
        JsonElement element = jsonObject.get(memberName);
        return element != null && element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()
                ? element.getAsString()
                : null;
    }

    /* Copied library code (ML-KEM / Keccak, emoji2): its library is not in the build and nothing calls it.
    public static boolean deleteSurroundingText(
            BatchEditConnection inputConnection,
            Editable editable,
            int before,
            int after,
            boolean inCodePoints
    ) {
        if (editable != null && before >= 0 && after >= 0) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                int start;
                int end;
                if (inCodePoints) {
                    // Walk back over `before` code points; an unpaired surrogate yields -1.
                    int remainingBefore = Math.max(before, 0);
                    int textLength = editable.length();
                    if (selectionStart < 0 || textLength < selectionStart || remainingBefore < 0) {
                        start = -1;
                    } else {
                        start = selectionStart;
                        boolean waitingHighSurrogate = false;
                        while (remainingBefore != 0) {
                            start--;
                            if (start < 0) {
                                start = waitingHighSurrogate ? -1 : 0;
                                break;
                            }
                            char ch = editable.charAt(start);
                            if (waitingHighSurrogate) {
                                if (!Character.isHighSurrogate(ch)) {
                                    start = -1;
                                    break;
                                }
                                waitingHighSurrogate = false;
                                remainingBefore--;
                            } else if (!Character.isSurrogate(ch)) {
                                remainingBefore--;
                            } else if (Character.isHighSurrogate(ch)) {
                                start = -1;
                                break;
                            } else {
                                waitingHighSurrogate = true;
                            }
                        }
                    }

                    // Walk forward over `after` code points; an unpaired surrogate yields -1.
                    int remainingAfter = Math.max(after, 0);
                    textLength = editable.length();
                    if (selectionEnd < 0 || textLength < selectionEnd || remainingAfter < 0) {
                        end = -1;
                    } else {
                        int index = selectionEnd;
                        boolean waitingLowSurrogate = false;
                        while (true) {
                            if (remainingAfter == 0) {
                                end = index;
                                break;
                            }
                            if (index >= textLength) {
                                end = waitingLowSurrogate ? -1 : textLength;
                                break;
                            }
                            char ch = editable.charAt(index);
                            if (waitingLowSurrogate) {
                                if (!Character.isLowSurrogate(ch)) {
                                    end = -1;
                                    break;
                                }
                                waitingLowSurrogate = false;
                                remainingAfter--;
                                index++;
                            } else if (!Character.isSurrogate(ch)) {
                                remainingAfter--;
                                index++;
                            } else if (Character.isLowSurrogate(ch)) {
                                end = -1;
                                break;
                            } else {
                                index++;
                                waitingLowSurrogate = true;
                            }
                        }
                    }

                    if (start == -1 || end == -1) {
                        return false;
                    }
                } else {
                    start = Math.max(selectionStart - before, 0);
                    end = Math.min(selectionEnd + after, editable.length());
                }

                EditSpan[] spans = editable.getSpans(start, end, EditSpan.class);
                if (spans != null && spans.length > 0) {
                    for (EditSpan span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        start = Math.min(spanStart, start);
                        end = Math.max(spanEnd, end);
                    }

                    int deleteStart = Math.max(start, 0);
                    int deleteEnd = Math.min(end, editable.length());
                    inputConnection.beginBatchEdit();
                    editable.delete(deleteStart, deleteEnd);
                    inputConnection.endBatchEdit();
                    return true;
                }
            }
        }
        return false;
    }
    */

    public static long saveHostDevice(HostDeviceConfig hostDeviceConfig, Context context, DevicesDataBase database) {
        HostDeviceDao hostDeviceDao = database.hostDeviceDaoDao();
        HostDeviceFnDao hostDeviceFnDao = database.hostDeviceFnDaoDao();
        HostDeviceOperateDao hostDeviceOperateDao = database.hostDeviceOperateDao();
        String targetName = StringsKt.trim(hostDeviceConfig.getName()).toString();
        String targetProtocol = StringsKt.trim(hostDeviceConfig.getProtocolType()).toString();
        String targetAddress = StringsKt.trim(hostDeviceConfig.getAddress()).toString();
        int targetPort = hostDeviceConfig.getPort();
        HostDeviceDaoImpl hostDeviceDaoImpl = (HostDeviceDaoImpl) hostDeviceDao;
        HostDeviceEntity oldHostDeviceEntity = (HostDeviceEntity) DBUtil.performBlocking(hostDeviceDaoImpl.database,
                true, false, new HostDeviceLookup(targetName, targetPort, targetProtocol, targetAddress));
        HostDeviceEntity newHostDeviceEntity = new HostDeviceEntity();
        if (oldHostDeviceEntity != null) {
            newHostDeviceEntity.setId(oldHostDeviceEntity.getId());
        }

        newHostDeviceEntity.setName(StringsKt.trim(hostDeviceConfig.getName()).toString());
        newHostDeviceEntity.setAddress(StringsKt.trim(hostDeviceConfig.getAddress()).toString());
        newHostDeviceEntity.setProtocolType(StringsKt.trim(hostDeviceConfig.getProtocolType()).toString());
        newHostDeviceEntity.setPort(hostDeviceConfig.getPort());
        newHostDeviceEntity.setUsername(hostDeviceConfig.getUsername());
        newHostDeviceEntity.setPassword(PasswordEncryptor.INSTANCE.encrypt(hostDeviceConfig.getPassword(), context));
        newHostDeviceEntity.setPasswordEncrypted(1);
        newHostDeviceEntity.setKeyType(hostDeviceConfig.getKeyType());
        newHostDeviceEntity.setCharacterEncoding(hostDeviceConfig.getCharacterEncoding());
        newHostDeviceEntity.setFontSize(hostDeviceConfig.getFontSize());
        newHostDeviceEntity.setAutoWrap(hostDeviceConfig.getAutoWrap());
        newHostDeviceEntity.setFormControlExtraSp(RangesKt.coerceIn(hostDeviceConfig.getFormControlExtraSp(), 2, 24));
        newHostDeviceEntity.setFormGapDp(RangesKt.coerceIn(hostDeviceConfig.getFormGapDp(), 0, 12));
        newHostDeviceEntity.setTeAutoFit80Columns(hostDeviceConfig.getTeAutoFit80Columns() == 1 ? 1 : 0);
        newHostDeviceEntity.setShowFunctionKeyBar(hostDeviceConfig.getShowFunctionKeyBar() == 1 ? 1 : 0);
        newHostDeviceEntity.setPostLogin(hostDeviceConfig.getPostLogin());
        newHostDeviceEntity.setAutoReconnect(hostDeviceConfig.getAutoReconnect());
        newHostDeviceEntity.setAutoFormMode(hostDeviceConfig.getAutoFormMode());
        newHostDeviceEntity.setConnectTimeoutSeconds(hostDeviceConfig.getConnectTimeoutSeconds());
        newHostDeviceEntity.setReconnectMaxRetries(hostDeviceConfig.getReconnectMaxRetries());
        newHostDeviceEntity.setReconnectBaseDelayMs(hostDeviceConfig.getReconnectBaseDelayMs());
        newHostDeviceEntity.setReconnectMaxDelayMs(hostDeviceConfig.getReconnectMaxDelayMs());
        newHostDeviceEntity.setKeepAliveIdleSeconds(hostDeviceConfig.getKeepAliveIdleSeconds());
        newHostDeviceEntity.setKeepAliveIntervalSeconds(hostDeviceConfig.getKeepAliveIntervalSeconds());
        newHostDeviceEntity.setTerminalFgColor(hostDeviceConfig.getTerminalFgColor());
        newHostDeviceEntity.setTerminalBgColor(hostDeviceConfig.getTerminalBgColor());
        newHostDeviceEntity.setSslCertificateAlias(hostDeviceConfig.getSslCertificateAlias());
        newHostDeviceEntity.setSiteScannerEnabled(hostDeviceConfig.getSiteScannerEnabled());
        newHostDeviceEntity.setAllowHttpWeb(hostDeviceConfig.getAllowHttpWeb());
        newHostDeviceEntity.setDomainWhitelistEnabled(hostDeviceConfig.getDomainWhitelistEnabled()); // domainWhitelistEnabled
        newHostDeviceEntity.setDomainWhitelist(hostDeviceConfig.getDomainWhitelist()); // domainWhitelist
        newHostDeviceEntity.setInputSoundEnabled(hostDeviceConfig.getInputSoundEnabled()); // inputSoundEnabled
        newHostDeviceEntity.setAlarmSoundEnabled(hostDeviceConfig.getAlarmSoundEnabled()); // alarmSoundEnabled
        newHostDeviceEntity.setWebTextZoom(hostDeviceConfig.getWebTextZoom()); // web文本缩放
        newHostDeviceEntity.setWebClearCacheOnConnect(hostDeviceConfig.getWebClearCacheOnConnect()); // web连接时清除缓存
        newHostDeviceEntity.setWebClearCookiesOnConnect(hostDeviceConfig.getWebClearCookiesOnConnect()); // web连接时清除cookie
        newHostDeviceEntity.setWebUserAgent(hostDeviceConfig.getWebUserAgent()); // web用户代理
        newHostDeviceEntity.setWebMultiWindowEnabled(hostDeviceConfig.getWebMultiWindowEnabled()); // web多窗口支持
        newHostDeviceEntity.setWebNetworkPromptEnabled(hostDeviceConfig.getWebNetworkPromptEnabled()); // web网络提示
        newHostDeviceEntity.setWebUseWideViewport(hostDeviceConfig.getWebUseWideViewport()); // web宽视口
        newHostDeviceEntity.setWebLoadOverviewMode(hostDeviceConfig.getWebLoadOverviewMode()); // web概览模式加载
        newHostDeviceEntity.setWebScanMode(hostDeviceConfig.getWebScanMode()); // web扫描模式
        newHostDeviceEntity.setWebScanSuffix(hostDeviceConfig.getWebScanSuffix()); // web扫描后缀
        newHostDeviceEntity.setWebScanTargetMode(hostDeviceConfig.getWebScanTargetMode()); // web扫描目标模式
        newHostDeviceEntity.setWebScanTargetSelector(StringsKt.take(hostDeviceConfig.getWebScanTargetSelector(), 256)); // web扫描目标选择器
        newHostDeviceEntity.setTeAnswerback(hostDeviceConfig.getTeAnswerback()); // 终端应答
        newHostDeviceEntity.setTeLuName(hostDeviceConfig.getTeLuName()); // 终端LU名
        newHostDeviceEntity.setTeAutoEnter(hostDeviceConfig.getTeAutoEnter()); // 终端自动回车
        newHostDeviceEntity.setTeEnterMode(hostDeviceConfig.getTeEnterMode()); // 终端回车模式
        newHostDeviceEntity.setTeTapToMoveCursor(hostDeviceConfig.getTeTapToMoveCursor()); // 终端点击移动光标
        newHostDeviceEntity.setTeTelnetNegotiation(hostDeviceConfig.getTeTelnetNegotiation()); // 终端telnet协商
        newHostDeviceEntity.setNativeMode(hostDeviceConfig.getNativeMode()); // 原生模式
        newHostDeviceEntity.setSiteLogMaxMb(RangesKt.coerceIn(hostDeviceConfig.getSiteLogMaxMb(), 1, 1024));
        newHostDeviceEntity.setSessionImmersiveMode(hostDeviceConfig.getSessionImmersiveMode());
        newHostDeviceEntity.setAutoLoginRules(hostDeviceConfig.getAutoLoginRules());
        newHostDeviceEntity.setLaunchOnStartup(hostDeviceConfig.getLaunchOnStartup());
        newHostDeviceEntity.setSshTunnelEnabled(hostDeviceConfig.getSshTunnelEnabled());
        newHostDeviceEntity.setSshTunnelHost(hostDeviceConfig.getSshTunnelHost());
        newHostDeviceEntity.setSshTunnelPort(hostDeviceConfig.getSshTunnelPort());
        newHostDeviceEntity.setSshTunnelUsername(hostDeviceConfig.getSshTunnelUsername());
        newHostDeviceEntity.setSshTunnelPassword(
                PasswordEncryptor.INSTANCE.encrypt(hostDeviceConfig.getSshTunnelPassword(), context));
        newHostDeviceEntity.setSshTunnelPasswordEncrypted(1);
        newHostDeviceEntity.setConfigPassword(hostDeviceConfig.getConfigPassword());
        newHostDeviceEntity.setConfigPasswordSalt(hostDeviceConfig.getConfigPasswordSalt());

        long deviceId;
        if (oldHostDeviceEntity == null) {
            HostDeviceDaoImpl insertDao = (HostDeviceDaoImpl) hostDeviceDao;
            deviceId = ((Number) DBUtil.performBlocking(insertDao.database, false, true,
                    new HostDeviceCallback(insertDao, 1, newHostDeviceEntity))).longValue();
        } else {
            HostDeviceEntity[] entities = {newHostDeviceEntity};
            HostDeviceDaoImpl updateDao = (HostDeviceDaoImpl) hostDeviceDao;
            DBUtil.performBlocking(updateDao.database, false, true, new EntityUpdateBlock(updateDao, entities, 1));
            deviceId = oldHostDeviceEntity.getId();
        }

        int deviceIdInt = (int) deviceId;
        DBUtil.performBlocking(((HostDeviceFnDaoImpl) hostDeviceFnDao).database, false, true,
                new HostDeviceQuery(deviceIdInt, 3));
        DBUtil.performBlocking(((HostDeviceOperateDaoImpl) hostDeviceOperateDao).database, false, true,
                new HostDeviceQuery(deviceIdInt, 7));

        for (HostDeviceFnConfig fnConfig : hostDeviceConfig.getHostDeviceFnConfig()) {
            HostDeviceFnEntity[] fnEntities = new HostDeviceFnEntity[1];
            HostDeviceFnEntity hostDeviceFnEntity = new HostDeviceFnEntity();
            fnEntities[0] = hostDeviceFnEntity;
            hostDeviceFnEntity.setDeviceId(deviceIdInt);
            hostDeviceFnEntity.setName(fnConfig.getName());
            hostDeviceFnEntity.setDescribe(fnConfig.getDescribe());
            hostDeviceFnEntity.setKey(fnConfig.getKey());
            hostDeviceFnEntity.setData(fnConfig.getData());
            HostDeviceFnDaoImpl fnDaoImpl = (HostDeviceFnDaoImpl) hostDeviceFnDao;
            DBUtil.performBlocking(fnDaoImpl.database, false, true, new FnEntityDbAction(fnDaoImpl, fnEntities, 0));
        }

        for (HostDeviceOperationConfig operationConfig : hostDeviceConfig.getHostDeviceOperationConfig()) {
            HostDeviceOperateEntity[] operateEntities = new HostDeviceOperateEntity[1];
            HostDeviceOperateEntity hostDeviceOperateEntity = new HostDeviceOperateEntity();
            operateEntities[0] = hostDeviceOperateEntity;
            hostDeviceOperateEntity.setDeviceId(deviceIdInt);
            hostDeviceOperateEntity.setName(operationConfig.getName());
            hostDeviceOperateEntity.setData(operationConfig.getData());
            HostDeviceOperateDaoImpl operateDaoImpl = (HostDeviceOperateDaoImpl) hostDeviceOperateDao;
            DBUtil.performBlocking(operateDaoImpl.database, false, true,
                    new OperateEntityInsertBlock(operateDaoImpl, operateEntities, 1));
        }

        return deviceId;
    }

    // Montgomery reduction modulo q = 3329 with R = 2^16.
    public static int montgomeryReduce(int value) {
        return (-62209 * value & 0xffff) * 3329 + value >> 16;
    }

    /* Copied library code (ML-KEM / Keccak, emoji2): its library is not in the build and nothing calls it.
    // Pointwise multiplication of two polynomials in NTT form, pairing coefficients per base-case zeta.
    public static int[] multiplyNtts(int[] a, int[] b, int offset) {
        int[] result = new int[256];
        for (int n = 0; n < 128; n++) {
            int even = n << 1;
            int odd = even + 1;
            int aEven = even + offset;
            int evenProduct = montgomeryReduce(a[aEven] * b[even]);
            int aOdd = odd + offset;
            int oddProduct = montgomeryReduce(a[aOdd] * b[odd]);
            result[even] = montgomeryReduce(EmptyMarker.BASECASE_ZETAS[n] * oddProduct) + evenProduct;
            int aSum = a[aEven] + a[aOdd];
            result[odd] = montgomeryReduce((b[even] + b[odd]) * aSum) - evenProduct - oddProduct;
        }
        return result;
    }
    */

    public static String normalizeServerUrl(String raw) {
        raw = StringsKt.trim(raw).toString();
        if (StringsKt.isBlank(raw)) return "";
        if (!StringsKt.startsWith(raw, "http://", true) && !StringsKt.startsWith(raw, "https://", true)) {
            raw = "http://" + raw;
        }
        return StringsKt.trimEnd(raw, new char[]{'/'});
    }
    /* Copied library code (ML-KEM / Keccak, emoji2): its library is not in the build and nothing calls it.

    // Forward number-theoretic transform in place.
    public static void ntt(int[] poly) {
        int zetaIndex = 1;
        for (int len = 128; len >= 2; len >>= 1) {
            IntStepRange range = KeyValueFormatter.step(KeyValueFormatter.until(0, 256), len * 2);
            int start = range.first;
            int last = range.last;
            int step = range.step;
            if (step > 0 && start <= last || step < 0 && last <= start) {
                while (true) {
                    int end = start + len;
                    for (int j = start; j < end; j++) {
                        int zeta = EmptyMarker.NTT_ZETAS[zetaIndex];
                        int partner = j + len;
                        int product = montgomeryReduce(zeta * poly[partner]);
                        poly[partner] = poly[j] - product;
                        poly[j] += product;
                    }
                    zetaIndex++;
                    if (start == last) {
                        break;
                    }
                    start += step;
                }
            }
        }
    }

    // Inverse number-theoretic transform in place, followed by scaling.
    public static void inverseNtt(int[] poly) {
        int zetaIndex = 127;
        for (int len = 2; len <= 128; len <<= 1) {
            IntStepRange range = KeyValueFormatter.step(KeyValueFormatter.until(0, 256), len * 2);
            int start = range.first;
            int last = range.last;
            int step = range.step;
            if (step > 0 && start <= last || step < 0 && last <= start) {
                while (true) {
                    int end = start + len;
                    for (int j = start; j < end; j++) {
                        int left = poly[j];
                        int partner = j + len;
                        poly[j] = poly[partner] + left;
                        int zeta = EmptyMarker.NTT_ZETAS[zetaIndex];
                        poly[partner] = montgomeryReduce((poly[partner] - left) * zeta);
                    }
                    zetaIndex--;
                    if (start == last) {
                        break;
                    }
                    start += step;
                }
            }
        }
        int length = poly.length;
        for (int n = 0; n < length; n++) {
            poly[n] = montgomeryReduce(poly[n] * 512);
        }
    }

    // Multiplies a matrix of NTT polynomials by a vector, optionally using the transposed matrix.
    public static int[][] multiplyMatrixVector(int[][][] matrix, int[][] vector, boolean transpose) {
        int rows = vector.length;
        int[][] result = new int[rows][];
        for (int n = 0; n < rows; n++) {
            result[n] = new int[256];
        }
        int matrixLength = matrix.length;
        for (int n = 0; n < matrixLength; n++) {
            int vectorLength = vector.length;
            for (int j = 0; j < vectorLength; j++) {
                int row = transpose ? j : n;
                int column = transpose ? n : j;
                addInPlace(result[n], multiplyNtts(matrix[row][column], vector[j], 0));
            }
        }
        return result;
    }

    public static byte[] prf(byte[] seed, byte nonce, int eta) {
        KeccakDigest digest = new Shake256Digest(eta * 64);
        SpongeAbsorber.absorb((SpongeAbsorber) digest.sponge, seed);
        digest.update(nonce);
        return digest.digest();
    }
    */

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {}

    @Override
    public CharSequence provideSummary(Preference preference) {
        EditTextPreference editTextPreference = (EditTextPreference) preference;
        if (TextUtils.isEmpty(editTextPreference.getText())) {
            return editTextPreference.getContext().getString(R.string.not_set);
        }
        return editTextPreference.getText();
    }

    @Override
    public List getFnData(int deviceId) {
        Application application = AppHolder.getApplication();
        Iterable iterable = ((HostDeviceFnDaoImpl) DatabaseFactory.getDatabase(application).hostDeviceFnDaoDao())
                .getByDeviceId(deviceId);
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (HostDeviceFnEntity entity : (Iterable<HostDeviceFnEntity>) iterable) {
            org.talrelix.bean.HostDeviceFnConfig config = new org.talrelix.bean.HostDeviceFnConfig();
            config.setId(entity.getId());
            config.setDeviceId(entity.getDeviceId());
            config.setName(entity.getName());
            config.setDescribe(entity.getDescribe());
            config.setKey(entity.getKey());
            config.setData(entity.getData());
            list.add(config);
        }
        return list;
    }

    @Override
    public List getOperationData(int deviceId) {
        Application application = AppHolder.getApplication();
        Iterable iterable = ((HostDeviceOperateDaoImpl) DatabaseFactory.getDatabase(application).hostDeviceOperateDao())
                .getByDeviceId(deviceId);
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (HostDeviceOperateEntity entity : (Iterable<HostDeviceOperateEntity>) iterable) {
            org.talrelix.bean.HostDeviceOperationConfig config = new org.talrelix.bean.HostDeviceOperationConfig();
            config.setId(entity.getId());
            config.setDeviceId(entity.getDeviceId());
            config.setName(entity.getName());
            config.setData(entity.getData());
            config.setUse(false);
            list.add(config);
        }
        return list;
    }

    public Object createEngine(Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        switch (variant) {
            case 22:
                return provider == null ? Cipher.getInstance("SHA-512") : Cipher.getInstance("SHA-512", provider);
            case 23:
                return provider == null ? KeyAgreement.getInstance("SHA-512")
                        : KeyAgreement.getInstance("SHA-512", provider);
            case 24:
                return provider == null ? KeyFactory.getInstance("SHA-512")
                        : KeyFactory.getInstance("SHA-512", provider);
            case 25:
                return provider == null ? KeyPairGenerator.getInstance("SHA-512")
                        : KeyPairGenerator.getInstance("SHA-512", provider);
            case 26:
                return provider == null ? Mac.getInstance("SHA-512") : Mac.getInstance("SHA-512", provider);
            case 27:
                return provider == null ? MessageDigest.getInstance("SHA-512")
                        : MessageDigest.getInstance("SHA-512", provider);
            default:
                return provider == null ? Signature.getInstance("SHA-512") : Signature.getInstance("SHA-512", provider);
        }
    }

    public android.content.pm.Signature[] getSignatures(PackageManager manager, String packageName)
            throws PackageManager.NameNotFoundException {
        return manager.getPackageInfo(packageName, 64).signatures;
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder menu) {
        return false;
    }

    // An SSH private key from a config goes where the SSH sessions look for it.
    private static void saveSshKey(Context context, String alias, String key) {
        File file = new File(new SshKeyPathProvider(context).getKeyPath());
        file.getParentFile().mkdirs();
        FilesKt.writeText(file, key, Charsets.UTF_8);
    }

    /**
     * Imports config text (a full config or one site) the way a scanned QR code is imported;
     * false when it is refused, with the reason in sharedText.
     */
    public static boolean applyConfig(String content, Context context) {
        // Kind 4 never suspends, so it runs to its end right here.
        return (Boolean) new ActionCoroutine(content, context, null, 4).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * One site as a config file: its settings (passwords in clear, as in the QR code) with its
     * function keys and operations.
     */
    public static String exportDeviceConfig(HostDeviceEntity device, DevicesDataBase database) {
        Context context = AppHolder.getApplication();
        // The entity and the config name their fields alike.
        HostDeviceConfig config = JsonUtils.gson.fromJson(JsonUtils.gson.toJsonTree(device), HostDeviceConfig.class);
        config.setPassword(device.getPasswordDecrypted(context));
        config.setSshTunnelPassword(device.getSshTunnelPasswordDecrypted(context));
        for (HostDeviceFnEntity fn : database.hostDeviceFnDaoDao().getByDeviceId(device.getId())) {
            HostDeviceFnConfig fnConfig = new HostDeviceFnConfig();
            fnConfig.setName(fn.getName());
            fnConfig.setDescribe(fn.getDescribe());
            fnConfig.setKey(fn.getKey());
            fnConfig.setData(fn.getData());
            config.getHostDeviceFnConfig().add(fnConfig);
        }
        for (HostDeviceOperateEntity operation : database.hostDeviceOperateDao().getByDeviceId(device.getId())) {
            HostDeviceOperationConfig operationConfig = new HostDeviceOperationConfig();
            operationConfig.setName(operation.getName());
            operationConfig.setData(operation.getData());
            config.getHostDeviceOperationConfig().add(operationConfig);
        }
        return JsonUtils.gson.toJson(config);
    }
}
