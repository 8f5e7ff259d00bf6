/*
 * Assembles a per-site diagnostics ZIP in the app's files directory. exportDiagnostics looks up
 * one stored device, then writes five text reports from the build*Report methods, the first listed
 * crash report and the filtered site log lines, each through writeZipEntry. The report builders
 * only read state (preferences, the device entity, scanner and network-log managers, system
 * services) and return plain key=value text; blank optional values mostly print as "-" or
 * "(none)". Several lookups capture their exception as a Result.Failure, so one failing call
 * changes only its own line instead of aborting the export. addSiteLogLines keeps only log lines
 * that mention a device's id or address, using containsAddressForm and isAddressChar to match on
 * boundaries, and every entry must be written before exportDiagnostics closes the stream.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.util.DisplayMetrics;
import android.webkit.WebView;

import com.blankj.utilcode.util.SPUtils;
import com.quarazo.telnet.client.components.db.DevicesDataBase;
import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.talrelix.util.LogWriteUtils;
import org.talrelix.util.NetworkLogManager;
import org.talrelix.util.ScanIntentExtractor;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.sequences.SequencesKt;
import kotlin.text.Charsets;
import kotlin.text.MatchResult;
import kotlin.text.StringsKt;

/**
 * Abstract and made only of static helpers, so it serves as a namespace rather than a type to
 * instantiate.
 */
public abstract class DiagnosticsBundle {
    /**
     * Builds the archive for one device id and returns its File. Any exception, checked or not,
     * leaves through rethrowUnchecked with its original type, so a null deviceId surfaces as the
     * NullPointerException from unboxing before any file is created.
     */
    public static File exportDiagnostics(Context context, Integer deviceId) {
        try {
            HostDeviceDao dao = DatabaseFactory.getDatabase(context.getApplicationContext()).hostDeviceDaoDao();
            // findById may return null for an unknown id. The entity is wrapped in a list of zero
            // or one item so the summary and log helpers handle both cases alike; with zero
            // devices the summary shows deviceCount=0 and addSiteLogLines keeps every log line.
            HostDeviceEntity entity = ((HostDeviceDaoImpl) dao).findById(deviceId.intValue());
            List devices;
            if (entity != null) {
                devices = CollectionsKt.listOf(entity);
            } else {
                devices = CollectionsKt.emptyList();
            }
            Locale locale = Locale.US;
            // Locale.US keeps the digits in the file name ASCII whatever the device locale. Two
            // exports of the same id within one second produce the same name, and FileOutputStream
            // replaces the earlier file.
            String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", locale).format(Long.valueOf(System.currentTimeMillis()));
            File diagnosticsDir = new File(context.getFilesDir(), "diagnostics");
            // The result of mkdirs is ignored; it returns false when the directory already exists,
            // which is the normal case after the first export.
            diagnosticsDir.mkdirs();
            // The name has the form north_ridge_site_<id>_diagnostics_<stamp>.zip; for id 7 that
            // is north_ridge_site_7_diagnostics_ followed by the yyyyMMdd_HHmmss stamp and .zip.
            File output = new File(diagnosticsDir, ("north_ridge_site_" + deviceId + "_diagnostics") + "_" + stamp + ".zip");
            // An 8192-byte buffer sits under the ZIP stream; closing zip closes the buffer and the
            // file stream with it.
            ZipOutputStream zip = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(output), 8192));
            try {
                // Entry order is fixed: the five reports, then the optional crash entry, then the
                // log entries. Each report string is built before writeZipEntry opens its entry,
                // so a builder that throws leaves no half-open entry.
                writeZipEntry(zip, "summary.txt", buildSummaryReport(context, devices, deviceId));
                writeZipEntry(zip, "runtime.txt", buildRuntimeReport(context));
                writeZipEntry(zip, "scanner.txt", buildScannerReport(context));
                writeZipEntry(zip, "remote-config.txt", buildRemoteConfigReport());
                writeZipEntry(zip, "network-log.txt", buildNetworkLogReport());
                addLatestCrashReport(context, zip);
                addSiteLogLines(context, zip, devices, deviceId);
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(zip, th);
                }
            }
            // Closing writes the ZIP central directory, so the returned file is a complete archive
            // only after this call.
            zip.close();
            return output;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Builds a header of app and preference values, then one block of indented lines for each
     * entity in list.
     */
    public static String buildSummaryReport(Context context, List<HostDeviceEntity> list, Integer deviceId) {
        Object obj;
        StringBuilder builder = new StringBuilder();
        builder.append("North Ridge TE diagnostics");
        builder.append('\n');
        builder.append("package=" + context.getPackageName());
        builder.append('\n');
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // From SDK 28 the long version code is read; older releases only have the int
            // versionCode field, widened here. Example: versionName "2.3" with code 45 gives
            // "2.3(45)", and a null versionName gives "-(45)".
            long versionCode = Build.VERSION.SDK_INT >= 28 ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
            String str = packageInfo.versionName;
            obj = (str != null ? str : "-") + "(" + versionCode + ")";
        } catch (Throwable th) {
            obj = ResultKt.createFailure(th);
        }
        builder.append("version=" + (obj instanceof Result.Failure ? "-" : obj));
        builder.append('\n');
        builder.append("scope=" + "single-site");
        builder.append('\n');
        builder.append("time=" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Long.valueOf(System.currentTimeMillis())));
        builder.append('\n');
        // device_log defaults to true, so logEnabled reads true when the preference was never set.
        builder.append("logEnabled=" + SPUtils.getInstance().getBoolean("device_log", true));
        builder.append('\n');
        // Counts every report CrashReporter lists, while addLatestCrashReport adds only the first
        // of them to the archive.
        builder.append("crashReportCount=" + CrashReporter.listCrashReports(context).size());
        builder.append('\n');
        // Blank or missing status and version both print as "-"; the same preference keys appear
        // again in remote-config.txt.
        String status = SPUtils.getInstance().getString("remote_config_last_apply_status", "");
        if (StringsKt.isBlank(status)) {
            status = "-";
        }
        String version = SPUtils.getInstance().getString("remote_config_last_version", "");
        if (StringsKt.isBlank(version)) {
            version = "-";
        }
        builder.append("remoteConfigStatus=" + status + " version=" + version);
        builder.append('\n');
        builder.append("deviceCount=" + list.size());
        builder.append("\n\n");
        for (HostDeviceEntity deviceEntity : list) {
            String str2;
            // Stored reachability may be absent; the status line then falls back to UNKNOWN,
            // message "-", latency -1 and checkedAt 0.
            HostStatus deviceStatus = HostStatusHelper.loadStoredStatus(context, deviceEntity.getId());
            if (StringsKt.startsWith(deviceEntity.getAddress(), "http://", true) || StringsKt.startsWith(deviceEntity.getAddress(), "https://", true)) {
                str2 = LogSanitizer.redactHost(deviceEntity.getAddress());
            } else {
                str2 = deviceEntity.getAddress();
            }
            builder.append("device id=" + deviceEntity.getId() + " name=" + deviceEntity.getName() + " protocol=" + deviceEntity.getProtocolType() + " endpoint=" + str2 + " configuredPort=" + deviceEntity.getPort());
            builder.append('\n');
            StatusKind statusKind = deviceStatus != null ? deviceStatus.status : null;
            if (statusKind == null) {
                statusKind = StatusKind.UNKNOWN;
            }
            String statusMessage = deviceStatus != null ? deviceStatus.detail : null;
            if (statusMessage == null || StringsKt.isBlank(statusMessage)) {
                statusMessage = "-";
            }
            long statusLatency = deviceStatus != null ? deviceStatus.latencyMs : -1L;
            long checkedAt = deviceStatus != null ? deviceStatus.updatedAt : 0L;
            builder.append("  reachability=" + statusKind + " message=" + statusMessage + " latencyMs=" + statusLatency + " checkedAt=" + checkedAt);
            builder.append('\n');
            String characterEncoding = deviceEntity.getCharacterEncoding();
            String terminalType = deviceEntity.getKeyType();
            int fontSize = deviceEntity.getFontSize();
            boolean autoFormMode = deviceEntity.getAutoFormMode();
            builder.append("  encoding=" + characterEncoding + " type=" + terminalType + " fontSize=" + fontSize + " autoForm=" + autoFormMode);
            builder.append('\n');
            int autoReconnect = deviceEntity.getAutoReconnect();
            int reconnectMaxRetries = deviceEntity.getReconnectMaxRetries();
            int reconnectBaseDelayMs = deviceEntity.getReconnectBaseDelayMs();
            int reconnectMaxDelayMs = deviceEntity.getReconnectMaxDelayMs();
            builder.append("  reconnect=" + autoReconnect + " retries=" + reconnectMaxRetries + " baseDelayMs=" + reconnectBaseDelayMs + " maxDelayMs=" + reconnectMaxDelayMs);
            builder.append('\n');
            builder.append("  keepAliveIdle=" + deviceEntity.getKeepAliveIdleSeconds() + " keepAliveInterval=" + deviceEntity.getKeepAliveIntervalSeconds());
            builder.append('\n');
            int siteScannerEnabled = deviceEntity.getSiteScannerEnabled();
            int allowHttpWeb = deviceEntity.getAllowHttpWeb();
            int domainWhitelistEnabled = deviceEntity.getDomainWhitelistEnabled();
            builder.append("  siteScanner=" + siteScannerEnabled + " allowHttp=" + allowHttpWeb + " whitelistEnabled=" + domainWhitelistEnabled);
            builder.append('\n');
            int webTextZoom = deviceEntity.getWebTextZoom();
            int webClearCacheOnConnect = deviceEntity.getWebClearCacheOnConnect();
            int webClearCookiesOnConnect = deviceEntity.getWebClearCookiesOnConnect();
            int webMultiWindowEnabled = deviceEntity.getWebMultiWindowEnabled();
            int webNetworkPromptEnabled = deviceEntity.getWebNetworkPromptEnabled();
            int webUseWideViewport = deviceEntity.getWebUseWideViewport();
            int webLoadOverviewMode = deviceEntity.getWebLoadOverviewMode();
            StringBuilder sb2 = new StringBuilder("  webZoom=");
            sb2.append(webTextZoom);
            sb2.append(" clearCache=");
            sb2.append(webClearCacheOnConnect);
            sb2.append(" clearCookies=");
            sb2.append(webClearCookiesOnConnect);
            sb2.append(" multiWindow=");
            sb2.append(webMultiWindowEnabled);
            sb2.append(" networkPrompt=");
            sb2.append(webNetworkPromptEnabled);
            sb2.append(" wideViewport=");
            sb2.append(webUseWideViewport);
            sb2.append(" overview=");
            sb2.append(webLoadOverviewMode);
            builder.append(sb2.toString());
            builder.append('\n');
            String webScanMode = deviceEntity.getWebScanMode();
            String webScanSuffix = deviceEntity.getWebScanSuffix();
            String webScanTargetMode = deviceEntity.getWebScanTargetMode();
            // Reports only whether a target selector is set, not the selector text.
            boolean z = !StringsKt.isBlank(deviceEntity.getWebScanTargetSelector());
            builder.append("  webScan mode=" + webScanMode + " suffix=" + webScanSuffix + " target=" + webScanTargetMode + " selectorConfigured=" + z);
            builder.append('\n');
            String webUserAgent = deviceEntity.getWebUserAgent();
            if (StringsKt.isBlank(webUserAgent)) {
                webUserAgent = "(default)";
            }
            builder.append("  webUserAgent=" + webUserAgent);
            builder.append('\n');
            // Blank answerback, LU name and telnet negotiation print as "(none)", and a blank user
            // agent as "(default)", so no key ends its line empty.
            String teAnswerback = deviceEntity.getTeAnswerback();
            if (StringsKt.isBlank(teAnswerback)) {
                teAnswerback = "(none)";
            }
            String teLuName = deviceEntity.getTeLuName();
            if (StringsKt.isBlank(teLuName)) {
                teLuName = "(none)";
            }
            int teAutoEnter = deviceEntity.getTeAutoEnter();
            String teEnterMode = deviceEntity.getTeEnterMode();
            int teTapToMoveCursor = deviceEntity.getTeTapToMoveCursor();
            builder.append("  teAnswerback=" + teAnswerback + " teLuName=" + teLuName + " teAutoEnter=" + teAutoEnter + " teEnterMode=" + teEnterMode + " teTapCursor=" + teTapToMoveCursor);
            builder.append('\n');
            String teTelnetNegotiation = deviceEntity.getTeTelnetNegotiation();
            if (StringsKt.isBlank(teTelnetNegotiation)) {
                teTelnetNegotiation = "(none)";
            }
            builder.append("  teTelnetNegotiation=" + teTelnetNegotiation);
            builder.append('\n');
            int nativeMode = deviceEntity.getNativeMode();
            int sessionImmersiveMode = deviceEntity.getSessionImmersiveMode();
            int launchOnStartup = deviceEntity.getLaunchOnStartup();
            int siteLogMaxMb = deviceEntity.getSiteLogMaxMb();
            builder.append("  nativeMode=" + nativeMode + " sessionImmersive=" + sessionImmersiveMode + " launchOnStartup=" + launchOnStartup + " siteLogMaxMb=" + siteLogMaxMb);
            builder.append('\n');
            String autoLoginRules = deviceEntity.getAutoLoginRules();
            // counts the lines that hold a "=>" rule
            Iterator tokenIterator = StringsKt.lineSequence(autoLoginRules).iterator();
            int i = 0;
            while (tokenIterator.hasNext()) {
                // The count rises only for lines containing "=>", and a negative count means int
                // overflow, which throwCountOverflow reports. Example: rules "a=>b", an empty line
                // and "c=>d" split into three lines and count 2.
                if (StringsKt.contains((String) tokenIterator.next(), "=>", false) && (i = i + 1) < 0) {
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
            int sshTunnelEnabled = deviceEntity.getSshTunnelEnabled();
            String sshTunnelHost = deviceEntity.getSshTunnelHost();
            if (StringsKt.isBlank(sshTunnelHost)) {
                sshTunnelHost = "-";
            }
            int sshTunnelPort = deviceEntity.getSshTunnelPort();
            String sshTunnelUsername = deviceEntity.getSshTunnelUsername();
            // The jump host always prints as host:port, giving "-:22" when the host is blank and
            // the port is 22. A blank tunnel user prints as "-".
            builder.append("  autoLoginRuleCount=" + i + " sshTunnel=" + sshTunnelEnabled + " jump=" + sshTunnelHost + ":" + sshTunnelPort + " tunnelUser=" + (StringsKt.isBlank(sshTunnelUsername) ? "-" : sshTunnelUsername));
            builder.append('\n');
            String certAlias = deviceEntity.getSslCertificateAlias();
            if (StringsKt.isBlank(certAlias)) {
                certAlias = "(none)";
            }
            builder.append("  sslCertificateAlias=" + certAlias);
            builder.append('\n');
        }
        return builder.toString();
    }

    /**
     * Reports OS, hardware, display, WebView and network state. The WebView and network lookups
     * each catch their own exception, so a failing system call changes only that line.
     */
    public static String buildRuntimeReport(Context context) {
        Object networkResult;
        StringBuilder builder = new StringBuilder();
        builder.append("Android runtime");
        builder.append('\n');
        builder.append("sdk=" + Build.VERSION.SDK_INT);
        builder.append('\n');
        builder.append("release=" + Build.VERSION.RELEASE);
        builder.append('\n');
        builder.append("manufacturer=" + Build.MANUFACTURER);
        builder.append('\n');
        builder.append("brand=" + Build.BRAND);
        builder.append('\n');
        builder.append("model=" + Build.MODEL);
        builder.append('\n');
        builder.append("device=" + Build.DEVICE);
        builder.append('\n');
        String[] supportedAbis = Build.SUPPORTED_ABIS;
        builder.append("supportedAbis=" + String.join(",", supportedAbis));
        builder.append('\n');
        Configuration configuration = context.getResources().getConfiguration();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Configuration orientation 1 is ORIENTATION_PORTRAIT and 2 is ORIENTATION_LANDSCAPE; any
        // other value, such as 0, prints as undefined.
        builder.append("orientation=" + (configuration.orientation != 1 ? configuration.orientation != 2 ? "undefined" : "landscape" : "portrait") + " rotationLocked=" + SPUtils.getInstance().getBoolean("rotation_locked", false));
        builder.append('\n');
        // Pixel size and density come from DisplayMetrics, densityDpi and fontScale from
        // Configuration; for example 1080 px at density 2.75 is about 392 dp, which screenDp on
        // the next line shows.
        builder.append("screenPx=" + metrics.widthPixels + "x" + metrics.heightPixels + " densityDpi=" + configuration.densityDpi + " density=" + metrics.density + " fontScale=" + configuration.fontScale);
        builder.append('\n');
        builder.append("screenDp=" + configuration.screenWidthDp + "x" + configuration.screenHeightDp + " smallestWidthDp=" + configuration.smallestScreenWidthDp);
        builder.append('\n');
        String webViewSummary;
        // WebView.getCurrentWebViewPackage exists only from API 26, so older releases print
        // "unavailable-sdk-N" without calling it.
        if (Build.VERSION.SDK_INT < 26) {
            webViewSummary = "unavailable-sdk-" + Build.VERSION.SDK_INT;
        } else {
            Object obj;
            try {
                PackageInfo packageInfo = WebView.getCurrentWebViewPackage();
                if (packageInfo == null) {
                    obj = "unavailable";
                } else {
                    String versionName = packageInfo.versionName;
                    obj = packageInfo.packageName + "/" + (versionName == null ? "-" : versionName);
                }
            } catch (Throwable th) {
                obj = ResultKt.createFailure(th);
            }
            // A null package and a thrown exception both end as "unavailable"; a present package
            // prints as packageName/versionName, with "-" for a missing version name.
            if (obj instanceof Result.Failure) {
                webViewSummary = "unavailable";
            } else {
                webViewSummary = (String) obj;
            }
        }
        builder.append("webView=" + webViewSummary);
        builder.append('\n');
        try {
            // The cast and every call below run inside the try, so a missing service or a security
            // exception prints as "unavailable:" followed by the exception's simple class name.
            Object systemService = context.getSystemService("connectivity");
            ConnectivityManager connectivityManager = (ConnectivityManager) systemService;
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork == null) {
                networkResult = "none";
            } else {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                if (capabilities == null) {
                    networkResult = "capabilities-unavailable";
                } else {
                    // Transport constants 1, 0, 3, 4 and 2 are WIFI, CELLULAR, ETHERNET, VPN and
                    // BLUETOOTH. They are added in that order and the set keeps insertion order,
                    // so a VPN over Wi-Fi prints transport=WIFI|VPN.
                    Set trasnsports = SetsKt.createSetBuilder();
                    if (capabilities.hasTransport(1)) {
                        trasnsports.add("WIFI");
                    }
                    if (capabilities.hasTransport(0)) {
                        trasnsports.add("CELLULAR");
                    }
                    if (capabilities.hasTransport(3)) {
                        trasnsports.add("ETHERNET");
                    }
                    if (capabilities.hasTransport(4)) {
                        trasnsports.add("VPN");
                    }
                    if (capabilities.hasTransport(2)) {
                        trasnsports.add("BLUETOOTH");
                    }
                    Set set = SetsKt.build(trasnsports);

                    // A network with none of these transports prints transport=OTHER. Capabilities
                    // 12, 16 and 17 are NET_CAPABILITY_INTERNET, NET_CAPABILITY_VALIDATED and
                    // NET_CAPABILITY_CAPTIVE_PORTAL.
                    String str = "transport=" + CollectionsKt.joinToString(set.isEmpty() ? CollectionsKt.listOf("OTHER") : set, "|", "", "", -1, "...", null) + " internet=" + capabilities.hasCapability(12) + " validated=" + capabilities.hasCapability(16) + " captivePortal=" + capabilities.hasCapability(17);
                    networkResult = str;
                }
            }
        } catch (Throwable th2) {
            networkResult = ResultKt.createFailure(th2);
        }
        Throwable networkError = networkResult instanceof Result.Failure ? ((Result.Failure) networkResult).exception : null;
        builder.append("network=" + (networkError != null ? "unavailable:" + networkError.getClass().getSimpleName() : (String) networkResult));
        builder.append('\n');
        builder.append("filesDir=" + context.getFilesDir().getAbsolutePath());
        builder.append('\n');
        String str2;
        // getExternalFilesDir returns null when external storage is unavailable. This is the same
        // "log" directory that addSiteLogLines reads.
        File externalFilesDir = context.getExternalFilesDir("log");
        if (externalFilesDir == null || (str2 = externalFilesDir.getAbsolutePath()) == null) {
            str2 = "-";
        }
        builder.append("externalLogDir=" + str2);
        builder.append('\n');
        return builder.toString();
    }

    /**
     * Initialises ScannerManager, then reports the active scanner, the supported scanners and the
     * broadcast-intent settings from ScanIntentExtractor. Reading the active scanner and filtering
     * the supported ones are each caught, falling back to no active scanner and an empty list.
     */
    public static String buildScannerReport(Context context) {
        Object availableResult;
        StringBuilder builder = new StringBuilder();
        builder.append("Scanner diagnostics");
        builder.append('\n');
        try {
            // Init errors are swallowed so the report still shows whatever state ScannerManager
            // already holds.
            ScannerManager.init(context.getApplicationContext());
        } catch (Throwable th) {
        }
        Object obj;
        try {
            obj = ScannerManager.activeScanner;
        } catch (Throwable th2) {
            obj = ResultKt.createFailure(th2);
        }
        SessionProvider scannerDevice = (SessionProvider) (obj instanceof Result.Failure ? null : obj);
        String tag = scannerDevice != null ? scannerDevice.getTag() : "-";
        Object scannerType;
        // With no active scanner, or a null provider, the type prints as "-"; the provider goes
        // into the text through string concatenation.
        if (scannerDevice == null || (scannerType = scannerDevice.getProvider()) == null) {
            scannerType = "-";
        }
        boolean connected = scannerDevice != null ? scannerDevice.isConnected() : false;
        builder.append("active=" + tag + " type=" + scannerType + " connected=" + connected);
        builder.append('\n');
        try {
            Context applicationContext = context.getApplicationContext();
            ArrayList<SessionProvider> availableScanners = new ArrayList<>();
            // Only scanners whose isSupported returns true for the application context are kept.
            // An exception during the loop turns the whole list empty rather than leaving a
            // partial one.
            for (Object candidate : ScannerManager.scanners.values()) {
                if (((SessionProvider) candidate).isSupported(applicationContext)) {
                    availableScanners.add((SessionProvider) candidate);
                }
            }
            availableResult = availableScanners;
        } catch (Throwable th3) {
            availableResult = ResultKt.createFailure(th3);
        }
        List<SessionProvider> available = (List<SessionProvider>) (availableResult instanceof Result.Failure ? CollectionsKt.emptyList() : availableResult);
        builder.append("availableCount=" + available.size());
        builder.append('\n');
        for (SessionProvider scannerDevice2 : available) {
            builder.append("  " + scannerDevice2.getProvider() + " " + scannerDevice2.getTag() + " connected=" + scannerDevice2.isConnected());
            builder.append('\n');
        }
        builder.append("broadcastActions=" + CollectionsKt.joinToString(ScanIntentExtractor.defaultActions(), ",", "", "", -1, "...", null));
        builder.append('\n');
        // Blank custom actions and data keys print as "-"; the built-in actions from
        // defaultActions are listed on the line above.
        String customActions = ScanIntentExtractor.getCustomActionsText();
        if (StringsKt.isBlank(customActions)) {
            customActions = "-";
        }
        builder.append("customActions=" + customActions);
        builder.append('\n');
        String customDataKeys = ScanIntentExtractor.getCustomDataKeysText();
        if (StringsKt.isBlank(customDataKeys)) {
            customDataKeys = "-";
        }
        builder.append("customDataKeys=" + customDataKeys);
        builder.append('\n');
        builder.append("suffixMode=" + ScanIntentExtractor.getSuffixMode());
        builder.append('\n');
        builder.append("debounceMs=" + ScanIntentExtractor.getDebounceMs());
        builder.append('\n');
        return builder.toString();
    }

    /**
     * Reads NetworkLogManager's upload settings and status. The declared NoSuchAlgorithmException
     * can only come from MessageDigest, and SHA-256 is an algorithm every Java platform must
     * provide.
     */
    public static String buildNetworkLogReport() throws NoSuchAlgorithmException {
        NetworkLogManager manager = NetworkLogManager.INSTANCE;
        String token = manager.getDeviceToken();
        StringBuilder builder = new StringBuilder();
        builder.append("Network log upload");
        builder.append('\n');
        builder.append("enabled=" + manager.isUploadEnabled());
        builder.append('\n');
        String str = manager.getUploadUrl();
        builder.append("configuredUrl=" + (StringsKt.isBlank(str) ? "-" : str));
        builder.append('\n');
        String str2 = manager.getResolvedUploadUrl();
        builder.append("resolvedUrl=" + (StringsKt.isBlank(str2) ? "-" : str2));
        builder.append('\n');
        builder.append("intervalMinutes=" + manager.getUploadIntervalMinutes());
        builder.append('\n');
        builder.append("lookbackHours=" + manager.getUploadLookbackHours());
        builder.append('\n');
        // Presence and fingerprint both come from the single token read at the top, so they always
        // agree.
        builder.append("deviceTokenPresent=" + (!StringsKt.isBlank(token)));
        builder.append('\n');
        String fingerprint;
        if (StringsKt.isBlank(token)) {
            fingerprint = "-";
        } else {
            // the token itself is never written, only the first 6 bytes of its SHA-256 digest
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(token.getBytes(Charsets.UTF_8));
            List<Byte> head = new ArrayList<>(6);
            // A SHA-256 digest has 32 bytes, so exactly 6 are taken. Each is formatted as two
            // lowercase hex digits, with negative bytes shown unsigned, so a digest starting 0x0A,
            // 0xFF gives a 12-character fingerprint beginning "0aff".
            for (int i = 0; i < digest.length && i < 6; i++) {
                head.add(Byte.valueOf(digest[i]));
            }
            fingerprint = CollectionsKt.joinToString(head, "", "", "", -1, "...", b -> String.format("%02x", b));
        }
        builder.append("deviceTokenFingerprint=" + fingerprint);
        builder.append('\n');
        builder.append("lastAttemptAt=" + manager.getLastAttemptAt());
        builder.append('\n');
        builder.append("lastSuccessAt=" + manager.getLastSuccessAt());
        builder.append('\n');
        String str3 = manager.getLastError();
        builder.append("lastError=" + (StringsKt.isBlank(str3) ? "-" : str3));
        builder.append('\n');
        return builder.toString();
    }

    /**
     * Dumps the remote-config preference keys. Blank strings print as "-", and the timestamps,
     * which are stored as strings, print as 0 when missing or not parseable.
     */
    public static String buildRemoteConfigReport() {
        StringBuilder builder = new StringBuilder();
        builder.append("Remote config");
        builder.append('\n');
        String serverUrl = SPUtils.getInstance().getString("remote_config_server_url", "");
        builder.append("serverUrl=" + (StringsKt.isBlank(serverUrl) ? "-" : serverUrl));
        builder.append('\n');
        builder.append("configName=" + RemoteConfigManager.getRemoteConfigName());
        builder.append('\n');
        builder.append("autoSync=" + SPUtils.getInstance().getBoolean("remote_config_auto_sync_enabled", false));
        builder.append('\n');
        // toLongOrNull returns null for non-numeric text, so a stored "12345" prints 12345 and
        // "abc" prints 0, the same as a missing key.
        Long lastSuccessAt = StringsKt.toLongOrNull(SPUtils.getInstance().getString("remote_config_last_success_at", "0"));
        builder.append("lastSuccessAt=" + (lastSuccessAt != null ? lastSuccessAt.longValue() : 0L));
        builder.append('\n');
        String lastError = SPUtils.getInstance().getString("remote_config_last_error", "");
        if (StringsKt.isBlank(lastError)) {
            lastError = "-";
        }
        builder.append("lastError=" + lastError);
        builder.append('\n');
        String version = SPUtils.getInstance().getString("remote_config_last_version", "");
        if (StringsKt.isBlank(version)) {
            version = "-";
        }
        builder.append("lastVersion=" + version);
        builder.append('\n');
        String checksum = SPUtils.getInstance().getString("remote_config_last_checksum", "");
        if (StringsKt.isBlank(checksum)) {
            checksum = "-";
        }
        builder.append("lastChecksum=" + checksum);
        builder.append('\n');
        String status = SPUtils.getInstance().getString("remote_config_last_apply_status", "");
        if (StringsKt.isBlank(status)) {
            status = "-";
        }
        builder.append("lastApplyStatus=" + status);
        builder.append('\n');
        String details = SPUtils.getInstance().getString("remote_config_last_apply_message", "");
        if (StringsKt.isBlank(details)) {
            details = "-";
        }
        builder.append("lastApplyMessage=" + details);
        builder.append('\n');
        Long lastApplyAt = StringsKt.toLongOrNull(SPUtils.getInstance().getString("remote_config_last_apply_at", "0"));
        builder.append("lastApplyAt=" + (lastApplyAt != null ? lastApplyAt.longValue() : 0L));
        builder.append('\n');
        return builder.toString();
    }

    public static void addLatestCrashReport(Context context, ZipOutputStream zip) throws IOException {
        File crash = (File) CollectionsKt.firstOrNull(CrashReporter.listCrashReports(context));
        if (crash == null) {
            return;
        }
        String lines = CollectionsKt.joinToString(FilesKt.readLines(crash, Charsets.UTF_8), "\n", "", "", -1, "...", line -> LogWriteUtils.Companion.sanitizePersistedLogLine((String) line));
        writeZipEntry(zip, "crashes/latest_" + crash.getName(), lines);
    }

    public static void addSiteLogLines(Context context, ZipOutputStream zip, List<HostDeviceEntity> list, Integer deviceId) throws IOException {
        File externalFilesDir = context.getExternalFilesDir("log");
        if (externalFilesDir == null) {
            return;
        }
        File[] listFiles = externalFilesDir.listFiles(new LogFileFilter(3));
        if (listFiles == null) {
            return;
        }
        Iterable<File> sorted = ArraysKt.sortedWith(listFiles, new LogFileNormalizer(5));
        // Matching needs only each entity's id, address and port; the capacity hint is the list
        // size, or 10 for a non-collection.
        ArrayList<HostEndpoint> endpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (HostDeviceEntity entity : list) {
            endpoints.add(new HostEndpoint(entity.getId(), entity.getAddress(), entity.getPort()));
        }
        int matchedLines = 0;
        for (File logFile : sorted) {
            // Each whole file is read into memory, and each line is cleaned by
            // sanitizePersistedLogLine and then by LogSanitizer.redactLine, whose first argument
            // is the cleaned length but at least 1. Matching runs on this redacted text, and the
            // redacted lines are what get written.
            List rawLines = FilesKt.readLines(logFile, Charsets.UTF_8);
            ArrayList preparedLines = new ArrayList(CollectionsKt.collectionSizeOrDefault(rawLines, 10));
            for (Object obj : rawLines) {
                String sanitized = LogWriteUtils.Companion.sanitizePersistedLogLine((String) obj);
                preparedLines.add(LogSanitizer.redactLine(Math.max(sanitized.length(), 1), sanitized));
            }
            ArrayList matchedContent = new ArrayList();
            for (Object obj2 : preparedLines) {
                String line = (String) obj2;
                // without configured devices every line is kept
                boolean keep = endpoints.isEmpty();
                if (!keep) {
                    // match by the structured device ids found in the line
                    Iterator idIterator = SequencesKt.mapNotNull(SequencesKt.map(LogLineMatcher.DEVICE_ID_PATTERN.findAll(line, 0),
                            match -> ((MatchResult) match).getGroupValues().get(1)), id -> StringsKt.toIntOrNull((String) id)).iterator();
                    // Group 1 of each DEVICE_ID_PATTERN match is parsed as an int, and non-numeric
                    // captures are dropped by toIntOrNull. The line is kept as soon as any parsed
                    // id equals an endpoint id.
                    Set lineIds = new LinkedHashSet();
                    while (idIterator.hasNext()) {
                        lineIds.add(idIterator.next());
                    }
                    for (HostEndpoint endpoint : endpoints) {
                        if (lineIds.contains(endpoint.id)) {
                            keep = true;
                            break;
                        }
                    }
                }
                if (!keep) {
                    // otherwise match by the device's address and host:port forms
                    for (HostEndpoint endpoint : endpoints) {
                        int port = endpoint.port;
                        // The address is trimmed and trailing slashes are removed, so " wms01/ "
                        // becomes "wms01"; a blank result skips the endpoint.
                        String address = StringsKt.trimEnd(StringsKt.trim((CharSequence) endpoint.address).toString(), new char[]{'/'});
                        if (StringsKt.isBlank(address)) {
                            continue;
                        }
                        LinkedHashSet<String> forms = new LinkedHashSet<>(MapsKt.mapCapacity(1));
                        forms.add(address);
                        // A scheme-less address with a port in 1..65535 also gets a host:port
                        // form, so address wms01 with port 23 tries "wms01" and "wms01:23".
                        // Anything else goes to URI parsing, where a scheme-less address yields no
                        // host, so only the bare address is tried.
                        if (!StringsKt.contains(address, "://", false) && (1 <= port && port < 65536)) {
                            forms.add(address + ":" + port);
                        } else {
                            URI uri;
                            try {
                                uri = new URI(address);
                            } catch (Throwable e) {
                                uri = null;
                            }
                            if (uri != null) {
                                String host = uri.getHost();
                                if (host == null) {
                                    host = "";
                                }
                                if (uri.getPort() > 0) {
                                    port = uri.getPort();
                                } else if (1 > port || port >= 65536) {
                                    port = -1;
                                }
                                if (!StringsKt.isBlank(host) && port > 0) {
                                    forms.add(host + ":" + port);
                                }
                            }
                        }
                        for (String form : forms) {
                            // Forms shorter than 4 characters are skipped so tiny addresses cannot
                            // match inside unrelated text. The first matching form of any endpoint
                            // keeps the line and ends the search.
                            if (form.length() >= 4 && containsAddressForm(line, form)) {
                                keep = true;
                                break;
                            }
                        }
                        if (keep) {
                            break;
                        }
                    }
                }
                if (keep) {
                    matchedContent.add(obj2);
                }
            }
            // Files with no kept lines get no entry, and the running total decides whether the
            // note below is written.
            if (!matchedContent.isEmpty()) {
                matchedLines += matchedContent.size();
                String join = CollectionsKt.joinToString(matchedContent, "\n", "", "", -1, "...", null);
                writeZipEntry(zip, "logs/" + logFile.getName(), join);
            }
        }
        if (matchedLines == 0) {
            // When no file contributed a line, a fixed note entry is written, so the archive still
            // records that the log filter ran and found nothing.
            writeZipEntry(zip, "logs/no_matching_log_lines.txt", "未找到包含该站点结构化 deviceId 或网络端点的日志行。");
        }
    }

    /**
     * Opens, fills and closes one UTF-8 entry per call, so calls must not interleave with another
     * open entry. ZipOutputStream throws a ZipException if the same name is written twice.
     */
    public static void writeZipEntry(ZipOutputStream zip, String name, String content) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        byte[] bytes = content.getBytes(Charsets.UTF_8);
        zip.write(bytes);
        zip.closeEntry();
    }

    // Case-insensitive match of an address form that is not part of a longer host name or number.
    private static boolean containsAddressForm(String line, String form) {
        // Both sides are lowercased with Locale.ROOT so matching does not depend on the device
        // locale. Every occurrence is tried, resuming one character after the last start, so a
        // rejected hit does not hide a later valid one: in "wms012 wms01:23" the form wms01 fails
        // at index 0, where "2" follows, and matches at index 7.
        String text = line.toLowerCase(Locale.ROOT);
        String target = form.toLowerCase(Locale.ROOT);
        int from = text.indexOf(target);
        while (from >= 0) {
            int end = from + target.length();
            boolean startOk = from == 0 || !isAddressChar(text, from - 1, -1);
            boolean endOk = end >= text.length() || !isAddressChar(text, end, 1);
            if (startOk && endOk) {
                return true;
            }
            from = text.indexOf(target, from + 1);
        }
        return false;
    }

    // A '.' counts as part of an address only when a letter or digit lies beyond it.
    private static boolean isAddressChar(String text, int index, int step) {
        // step is -1 when checking left of a match and 1 when checking right. A dot counts only
        // when a letter or digit lies beyond it in that direction, so "wms01." at the end of a
        // sentence still matches, while "wms01.site" and "x.wms01" do not.
        char c = text.charAt(index);
        if (Character.isLetterOrDigit(c) || c == '-' || c == '_') {
            return true;
        }
        int next = index + step;
        return c == '.' && next >= 0 && next < text.length() && Character.isLetterOrDigit(text.charAt(next));
    }

    // lets checked exceptions pass without being declared
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Generic types are erased at runtime, so the cast does nothing and the original throwable
        // is thrown as is. The RuntimeException return type exists only so callers can write
        // "throw rethrowUnchecked(e)" and satisfy the compiler.
        throw (T) thrown;
    }
}
