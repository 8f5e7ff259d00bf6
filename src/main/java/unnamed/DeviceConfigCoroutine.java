/*
 * Runs one of two background jobs as a Kotlin suspend lambda, chosen by caseIndex. Case 0 compares
 * the installed version code and the stored host-device count with the values saved on the last
 * launch, logs an audit line, and flags a database that became empty after an upgrade. Any other
 * index reads every host device together with its function keys and operations from the database,
 * adds global settings from preferences, the network log manager and the scanner extractor, and
 * serialises the result to JSON. That JSON is then rendered as a QR bitmap. invoke always goes
 * through create, so each run uses a fresh instance carrying the same context and case.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.blankj.utilcode.util.SPUtils;
import com.quarazo.telnet.client.App;
import com.quarazo.telnet.client.components.db.DevicesDataBase;
import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity;
import com.quarazo.telnet.client.components.db.entity.HostDeviceFnEntity;
import com.quarazo.telnet.client.components.db.entity.HostDeviceOperateEntity;
import com.quarazo.telnet.client.ui.home.Config;
import com.quarazo.telnet.client.ui.home.HostDeviceConfig;
import com.quarazo.telnet.client.ui.home.HostDeviceFnConfig;
import com.quarazo.telnet.client.ui.home.HostDeviceOperationConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.talrelix.util.LogWriteUtils;
import org.talrelix.util.NetworkLogManager;
import org.talrelix.util.ScanIntentExtractor;

public final class DeviceConfigCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // 0: audits the persisted configuration after an upgrade, otherwise: builds the all-devices QR bitmap
    public final int caseIndex;
    /**
     * In case 0 this must be the App instance, since both create and invokeSuspend cast it; the
     * other case passes it to password decryption and copyEntityToConfig.
     */
    public final Context context;

    public DeviceConfigCoroutine(Context context, Continuation continuation, int caseIndex) {
        // Arity 2 matches the Function2 interface: scope plus continuation.
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object object) {
        // Case 0 discards the body's result and returns Unit; the other case returns the body's
        // result, which is the bitmap or null.
        int n = this.caseIndex;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) object;
        switch (n) {
            case 0: {
                Unit unit = Unit.INSTANCE;
                ((DeviceConfigCoroutine) this.create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            }
            default: {
                return ((DeviceConfigCoroutine) this.create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        // Any nonzero caseIndex is rebuilt as 1, so only the zero/nonzero split matters.
        int n = this.caseIndex;
        switch (n) {
            case 0: {
                DeviceConfigCoroutine unit = new DeviceConfigCoroutine((App) this.context, continuation, 0);
                return unit;
            }
            default: {
                DeviceConfigCoroutine unit = new DeviceConfigCoroutine(this.context, continuation, 1);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object object) {
        switch (this.caseIndex) {
            case 0: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the value this coroutine was resumed with is a failed Result.
                ResultKt.throwOnFailure(object);
                Context applicationContext = ((App) this.context).getApplicationContext();
                // The defaults 0 and -1 mean no earlier launch recorded anything.
                SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("config_persistence_audit", Context.MODE_PRIVATE);
                long lastVersionCode = sharedPreferences.getLong("last_version_code", 0L);
                int previousSiteCount = sharedPreferences.getInt("last_site_count", -1);

                Object versionCodeResult;
                // A failed package lookup is kept as a failure value instead of throwing, and is
                // turned into version 0 below.
                try {
                    versionCodeResult = (long) applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(), 0).versionCode;
                } catch (Throwable e) {
                    versionCodeResult = ResultKt.createFailure(e);
                }
                if (versionCodeResult instanceof Result.Failure) {
                    versionCodeResult = 0L;
                }
                long currentVersionCode = ((Number) versionCodeResult).longValue();
                Object siteCountResult;
                try {
                    // Opening the database or querying it may throw; that failure is kept so it
                    // can be logged as a migration error instead of aborting the audit.
                    siteCountResult = ((HostDeviceDaoImpl) DatabaseFactory.getDatabase(applicationContext).hostDeviceDaoDao()).getAll().size();
                } catch (Throwable e) {
                    siteCountResult = ResultKt.createFailure(e);
                }
                Throwable t = siteCountResult instanceof Result.Failure ? ((Result.Failure) siteCountResult).exception : null;
                // -1 marks a count that could not be read.
                int currentSiteCount = t == null ? ((Number) siteCountResult).intValue() : -1;
                // False on the first recorded launch, because the stored code is still 0, and
                // false when the version did not change.
                boolean hasPreviousVersion = lastVersionCode > 0L && lastVersionCode != currentVersionCode;
                // Example: stored version 41 with 3 sites, now version 42 with 0 sites, gives
                // true. A failed count of -1 never triggers it.
                boolean isDatabaseEmpty = hasPreviousVersion && previousSiteCount > 0 && currentSiteCount == 0;
                Throwable t2 = t;
                String errorName = t2 != null ? t2.getClass().getSimpleName() : "none";
                // Written on every run, whatever the outcome.
                LogWriteUtils.Companion.getInstance().write("config persistence audit version=" + currentVersionCode + " previousVersion=" + lastVersionCode + " siteCount=" + currentSiteCount + " previousSiteCount=" + previousSiteCount + " upgraded=" + hasPreviousVersion + " emptyAfterUpgrade=" + isDatabaseEmpty + " migrationError=" + errorName);
                if (isDatabaseEmpty) {
                    LogWriteUtils.Companion.getInstance().write("config_loss_suspected reason=database_empty_after_upgrade action=check_install_signature_or_uninstall_history");
                }
                if (t2 != null) {
                    LogWriteUtils.Companion.getInstance().write("config_persistence_error reason=database_open_failed type=" + t2.getClass().getSimpleName());
                }
                // Saves this run's values for the next launch. A failed count is stored as -1, so
                // the next run's previousSiteCount > 0 test cannot fire from it.
                sharedPreferences.edit().putLong("last_version_code", currentVersionCode).putInt("last_site_count", currentSiteCount).apply();

                return Unit.INSTANCE;
            }
            default: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(object);
                // Stays null when an exception interrupts the export.
                Bitmap bitmap = null;
                try {
                    // Uses the application from AppHolder for the database, not this.context.
                    DevicesDataBase devicesDataBase = DatabaseFactory.getDatabase(AppHolder.getApplication());
                    HostDeviceDao hostDeviceDao = devicesDataBase.hostDeviceDaoDao();
                    HostDeviceFnDao hostDeviceFnDao = devicesDataBase.hostDeviceFnDaoDao();
                    HostDeviceOperateDao hostDeviceOperateDao = devicesDataBase.hostDeviceOperateDao();
                    // Function keys and operations are fetched per device by id, so the export
                    // issues two extra queries for each device.
                    List all = ((HostDeviceDaoImpl) hostDeviceDao).getAll();
                    ArrayList arrayList = new ArrayList();
                    Iterator iterator = all.iterator();
                    while (true) {
                        if (iterator.hasNext()) {
                            HostDeviceEntity hostDeviceEntity = (HostDeviceEntity) iterator.next();
                            List listByDeviceId = ((HostDeviceFnDaoImpl) hostDeviceFnDao).getFnsByDeviceId(hostDeviceEntity.getId());
                            List operatesByDeviceId = ((HostDeviceOperateDaoImpl) hostDeviceOperateDao).getOperatesByDeviceId(hostDeviceEntity.getId());
                            HostDeviceConfig hostDeviceConfig = new HostDeviceConfig();
                            hostDeviceConfig.setName(hostDeviceEntity.getName());
                            hostDeviceConfig.setAddress(hostDeviceEntity.getAddress());
                            hostDeviceConfig.setProtocolType(hostDeviceEntity.getProtocolType());
                            hostDeviceConfig.setPort(hostDeviceEntity.getPort());
                            hostDeviceConfig.setUsername(hostDeviceEntity.getUsername());
                            // The password is taken through getPasswordDecrypted with the context
                            // rather than copied as stored.
                            hostDeviceConfig.setPassword(hostDeviceEntity.getPasswordDecrypted(this.context));
                            hostDeviceConfig.setKeyType(hostDeviceEntity.getKeyType());
                            hostDeviceConfig.setCharacterEncoding(hostDeviceEntity.getCharacterEncoding());
                            hostDeviceConfig.setFontSize(hostDeviceEntity.getFontSize());
                            hostDeviceConfig.setAutoWrap(hostDeviceEntity.getAutoWrap());
                            hostDeviceConfig.setFormControlExtraSp(hostDeviceEntity.getFormControlExtraSp());
                            hostDeviceConfig.setFormGapDp(hostDeviceEntity.getFormGapDp());
                            hostDeviceConfig.setTeAutoFit80Columns(hostDeviceEntity.getTeAutoFit80Columns());
                            hostDeviceConfig.setPostLogin(hostDeviceEntity.getPostLogin());
                            hostDeviceConfig.setAutoReconnect(hostDeviceEntity.getAutoReconnect());
                            hostDeviceConfig.setAutoFormMode(hostDeviceEntity.getAutoFormMode());
                            hostDeviceConfig.setConnectTimeoutSeconds(hostDeviceEntity.getConnectTimeoutSeconds());
                            hostDeviceConfig.setReconnectMaxRetries(hostDeviceEntity.getReconnectMaxRetries());
                            hostDeviceConfig.setReconnectBaseDelayMs(hostDeviceEntity.getReconnectBaseDelayMs());
                            hostDeviceConfig.setReconnectMaxDelayMs(hostDeviceEntity.getReconnectMaxDelayMs());
                            hostDeviceConfig.setKeepAliveIdleSeconds(hostDeviceEntity.getKeepAliveIdleSeconds());
                            hostDeviceConfig.setKeepAliveIntervalSeconds(hostDeviceEntity.getKeepAliveIntervalSeconds());
                            hostDeviceConfig.setTerminalFgColor(hostDeviceEntity.getTerminalFgColor());
                            hostDeviceConfig.setTerminalBgColor(hostDeviceEntity.getTerminalBgColor());
                            hostDeviceConfig.setSslCertificateAlias(hostDeviceEntity.getSslCertificateAlias());
                            hostDeviceConfig.setSiteScannerEnabled(hostDeviceEntity.getSiteScannerEnabled());
                            hostDeviceConfig.setAllowHttpWeb(hostDeviceEntity.getAllowHttpWeb());
                            hostDeviceConfig.setDomainWhitelistEnabled(hostDeviceEntity.getDomainWhitelistEnabled());
                            hostDeviceConfig.setDomainWhitelist(hostDeviceEntity.getDomainWhitelist());
                            hostDeviceConfig.setInputSoundEnabled(hostDeviceEntity.getInputSoundEnabled());
                            hostDeviceConfig.setAlarmSoundEnabled(hostDeviceEntity.getAlarmSoundEnabled());
                            hostDeviceConfig.setWebTextZoom(hostDeviceEntity.getWebTextZoom());
                            hostDeviceConfig.setWebClearCacheOnConnect(hostDeviceEntity.getWebClearCacheOnConnect());
                            hostDeviceConfig.setWebClearCookiesOnConnect(hostDeviceEntity.getWebClearCookiesOnConnect());
                            hostDeviceConfig.setWebUserAgent(hostDeviceEntity.getWebUserAgent());
                            hostDeviceConfig.setWebMultiWindowEnabled(hostDeviceEntity.getWebMultiWindowEnabled());
                            hostDeviceConfig.setWebNetworkPromptEnabled(hostDeviceEntity.getWebNetworkPromptEnabled());
                            hostDeviceConfig.setWebUseWideViewport(hostDeviceEntity.getWebUseWideViewport());
                            hostDeviceConfig.setWebLoadOverviewMode(hostDeviceEntity.getWebLoadOverviewMode());
                            hostDeviceConfig.setWebScanMode(hostDeviceEntity.getWebScanMode());
                            hostDeviceConfig.setWebScanSuffix(hostDeviceEntity.getWebScanSuffix());
                            hostDeviceConfig.setWebScanTargetMode(hostDeviceEntity.getWebScanTargetMode());
                            hostDeviceConfig.setWebScanTargetSelector(hostDeviceEntity.getWebScanTargetSelector());
                            hostDeviceConfig.setTeAnswerback(hostDeviceEntity.getTeAnswerback());
                            hostDeviceConfig.setTeLuName(hostDeviceEntity.getTeLuName());
                            hostDeviceConfig.setTeAutoEnter(hostDeviceEntity.getTeAutoEnter());
                            hostDeviceConfig.setTeEnterMode(hostDeviceEntity.getTeEnterMode());
                            hostDeviceConfig.setTeTapToMoveCursor(hostDeviceEntity.getTeTapToMoveCursor());
                            hostDeviceConfig.setTeTelnetNegotiation(hostDeviceEntity.getTeTelnetNegotiation());
                            // Runs after the explicit setters, so any field it also writes
                            // replaces the value set above.
                            RemoteConfigManager.copyEntityToConfig(hostDeviceConfig, hostDeviceEntity, this.context);
                            // Nested loops: once the function entries run out, the operations are
                            // copied, the finished config is added to the list, and both inner
                            // loops break back to the next device.
                            Iterator iterator2 = listByDeviceId.iterator();
                            while (true) {
                                if (iterator2.hasNext()) {
                                    HostDeviceFnEntity hostDeviceFnEntity = (HostDeviceFnEntity) iterator2.next();
                                    // Entries are appended to the list the getter returns, so that
                                    // list must accept add.
                                    List hostDeviceFnConfig = hostDeviceConfig.getHostDeviceFnConfig();
                                    HostDeviceFnConfig hostDeviceFnConfig2 = new HostDeviceFnConfig();
                                    hostDeviceFnConfig2.setName(hostDeviceFnEntity.getName());
                                    hostDeviceFnConfig2.setDescribe(hostDeviceFnEntity.getDescribe());
                                    hostDeviceFnConfig2.setKey(hostDeviceFnEntity.getKey());
                                    hostDeviceFnConfig2.setData(hostDeviceFnEntity.getData());
                                    hostDeviceFnConfig.add(hostDeviceFnConfig2);
                                } else {
                                    Iterator iterator3 = operatesByDeviceId.iterator();
                                    while (true) {
                                        if (iterator3.hasNext()) {
                                            HostDeviceOperateEntity hostDeviceOperateEntity = (HostDeviceOperateEntity) iterator3.next();
                                            List hostDeviceOperationConfig = hostDeviceConfig.getHostDeviceOperationConfig();
                                            HostDeviceOperationConfig hostDeviceOperationConfig2 = new HostDeviceOperationConfig();
                                            hostDeviceOperationConfig2.setName(hostDeviceOperateEntity.getName());
                                            hostDeviceOperationConfig2.setData(hostDeviceOperateEntity.getData());
                                            hostDeviceOperationConfig.add(hostDeviceOperationConfig2);
                                        } else {
                                            // A device config joins the export only after both of
                                            // its child lists are filled.
                                            arrayList.add(hostDeviceConfig);
                                            break;
                                        }
                                    }
                                    break;
                                }
                            }
                        } else {
                            // Reached once every device is converted; the device list becomes part
                            // of one top-level Config.
                            Config config = new Config();
                            config.setHostDeviceConfig(arrayList);
                            SPUtils sPUtils = SPUtils.getInstance();
                            // The hash and salt default to empty strings when never set.
                            String string = sPUtils.getString("settings_password_hash", "");
                            config.setSettingsPassword(string);
                            String string2 = sPUtils.getString("settings_password_salt", "");
                            config.setSettingsPasswordSalt(string2);
                            // The font size is written as 10 no matter what is stored.
                            config.setFontSize(10);
                            // Logging defaults to on when the preference is absent.
                            config.setLogSwitch(sPUtils.getBoolean("device_log", true));
                            NetworkLogManager networkLogManager = NetworkLogManager.INSTANCE;
                            config.setNetworkLogUploadEnabled(networkLogManager.isUploadEnabled());
                            config.setNetworkLogUploadUrl(networkLogManager.getUploadUrl());
                            config.setNetworkLogUploadIntervalMinutes(networkLogManager.getUploadIntervalMinutes());
                            config.setNetworkLogUploadLookbackHours(networkLogManager.getUploadLookbackHours());
                            String string3 = sPUtils.getString("remote_config_server_url", "");
                            config.setRemoteConfigServerUrl(string3);
                            String string4 = sPUtils.getString("remote_config_name", "client-full-config");
                            // Replaces a stored name made only of whitespace as well as a missing
                            // one.
                            if (kotlin.text.StringsKt.isBlank(string4)) {
                                string4 = "client-full-config";
                            }
                            config.setRemoteConfigName(string4);
                            config.setRemoteConfigAutoSyncEnabled(sPUtils.getBoolean("remote_config_auto_sync_enabled", false));
                            config.setScannerCustomActions(ScanIntentExtractor.getCustomActionsText());
                            config.setScannerCustomDataKeys(ScanIntentExtractor.getCustomDataKeysText());
                            config.setScannerInputSuffix(ScanIntentExtractor.getSuffixMode());
                            config.setScannerDebounceMs(ScanIntentExtractor.getDebounceMs());
                            // Serialised with the shared Gson instance and passed as the content
                            // of the QR bitmap.
                            String json = JsonUtils.gson.toJson(config);
                            bitmap = RemoteConfigManager.createQrBitmap(800, json);
                            return bitmap;
                        }
                    }
                } catch (Exception e) {
                    // Only Exception is caught; the failure is logged and null is returned.
                    android.util.Log.e("QrConfigManager", "Generate all devices QR failed: " + e.getMessage());
                    bitmap = null;
                }
                return bitmap;
            }
        }
    }
}
