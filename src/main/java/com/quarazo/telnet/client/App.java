/*
 * Sets up process-wide state when the Android application starts. It installs a crash handler
 * once, keeps a weak reference to itself, initialises AppKit and starts device-config loading on a
 * background scope. It then migrates a legacy language value and applies the locale, seeds the
 * settings-password flags on first run, and registers activity classes and callbacks with Config
 * and TerminalBridge. Remote config sync and the backend heartbeat are launched only when their
 * stored conditions hold. syncRemoteConfig and heartbeat run the same kind of coroutine work
 * synchronously for callers that need a result.
 */
package com.quarazo.telnet.client;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.blankj.utilcode.util.SPUtils;
import com.quarazo.telnet.client.ui.fn.FnManagerActivity;
import com.quarazo.telnet.client.ui.operate.OperationManagerActivity;

import java.lang.ref.WeakReference;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import org.talrelix.Config;
import org.talrelix.service.TerminalBridge;
import org.talrelix.util.AppKit;
import org.talrelix.util.NetworkLogUploader;

import unnamed.ActionCoroutine;
import unnamed.AppHolder;
import unnamed.BackendHeartbeatJobKt;
import unnamed.CaseDispatcher;
import unnamed.CoroutineErrors;
import unnamed.CrashHandler;
import unnamed.DeviceConfigCoroutine;
import unnamed.LocaleHolder;
import unnamed.RemoteConfigManager;
import unnamed.RemoteConfigSyncJobKt;
import unnamed.SshKeyPathProvider;
import unnamed.SyncRemoteConfigCoroutineKt;
import unnamed.SyncResult;
import unnamed.ViewDragCallback;

/**
 * 应用程序入口类
 * 
 * 负责：
 * 1. 安装崩溃处理器（最先执行）
 * 2. 初始化 AppKit
 * 3. 加载设备配置
 * 4. 管理应用级协程作用域
 */
public final class App extends Application {

    /**
     * SupervisorJob keeps one failing child (device config, sync or heartbeat) from cancelling its
     * siblings, and the Default dispatcher runs them off the main thread.
     */
    public final CoroutineScope applicationScope =
        CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault()));

    @Override
    public final void onCreate() {
        super.onCreate();
        
        // 安装崩溃处理器（已安装时跳过）
        Context applicationContext = getApplicationContext();
        Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The handler goes in before the rest of onCreate, so uncaught exceptions thrown by later
        // steps reach it.
        if (!(previousHandler instanceof CrashHandler)) {
            // 版本信息格式：versionName(versionCode)，获取失败时为 "-"
            String versionInfo;
            try {
                PackageInfo packageInfo = applicationContext.getPackageManager()
                        .getPackageInfo(applicationContext.getPackageName(), 0);
                // getLongVersionCode needs API 28; older devices fall back to the int versionCode
                // widened to long.
                long versionCode = Build.VERSION.SDK_INT >= 28 ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
                String versionName = packageInfo.versionName;
                // Example: name "2.1" with code 37 gives "2.1(37)", and a null name with code 37
                // gives "-(37)".
                versionInfo = (versionName == null ? "-" : versionName) + "(" + versionCode + ")";
            } catch (Throwable e) {
                versionInfo = "-";
            }
            // The previous default handler is passed into the new CrashHandler instead of being
            // discarded.
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(applicationContext, versionInfo, previousHandler));
        }

        // AppHolder holds only a WeakReference, so readers must handle get() returning null.
        AppHolder.appReference = new WeakReference<>(this);
        
        // 初始化 AppKit
        AppKit.INSTANCE.init(this);
        
        // 在应用级协程作用域中异步加载设备配置
        BuildersKt.launch(
            this.applicationScope,
            EmptyCoroutineContext.INSTANCE,
            CoroutineStart.DEFAULT,
            new DeviceConfigCoroutine(this, null, 0)
        );
        
        // 初始化语言设置
        String languageKey = SPUtils.getInstance().getString("app_language", "system");
        // The old "zh-rCN" value is rewritten to "zh-CN" and saved back, so this migration runs
        // only once; an unset key reads as "system".
        if (Intrinsics.areEqual(languageKey, "zh-rCN")) {
            SPUtils.getInstance().put("app_language", "zh-CN");
            languageKey = "zh-CN";
        }
        
        // 设置并应用语言
        LocaleHolder.setLocales(LocaleHolder.localesFor(languageKey));
        LocaleHolder.applyLocale(this, languageKey);
        
        // 初始化默认密码（如果还没有初始化）
        SPUtils spUtils = SPUtils.getInstance();
        // Both branches set settings_password_initialized, so this block runs at most once until
        // preferences are cleared; settings_using_default_password records whether the seeded
        // value is the one in use.
        if (!spUtils.getBoolean("settings_password_initialized", false)) {
            if (!ViewDragCallback.hasPassword()) {
                // 默认密码为 "config"
                ViewDragCallback.savePassword("config");
                spUtils.put("settings_password_initialized", true);
                spUtils.put("settings_using_default_password", true);
            } else {
                // 已有密码，标记为已初始化
                spUtils.put("settings_password_initialized", true);
                spUtils.put("settings_using_default_password", false);
            }
        }

        // 初始化 Config，注册 Activity 类
        Config.INSTANCE.registerFnManager(FnManagerActivity.class);
        Config.INSTANCE.registerOperationManager(OperationManagerActivity.class);
        
        // 从 SharedPreferences 读取日志开关并设置到 Config
        boolean logEnabled = SPUtils.getInstance().getBoolean("device_log", true);
        // Logging is on when the preference has never been written.
        Config.INSTANCE.setLogEnable(logEnabled);
        //方法共享
        Config.INSTANCE.registerMethodShare(new RemoteConfigManager(12));
        
        // 设置密钥路径提供者
        TerminalBridge.setSshKeyPathProvider(new SshKeyPathProvider(this));
        TerminalBridge.setReconnectCallback(new CoroutineErrors(0));
        
        // The config sync is launched only when RemoteConfigManager.isAutoSyncDue() returns true.
        if (RemoteConfigManager.isAutoSyncDue()) {
            BuildersKt.launch(
                this.applicationScope,
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                (scope, continuation) -> RemoteConfigSyncJobKt.remoteConfigSyncJob(this, continuation)
            );
        }
        // The heartbeat job starts only when a server URL is stored; an empty or whitespace-only
        // value skips it.
        if (!StringsKt.isBlank(SPUtils.getInstance().getString("remote_config_server_url", ""))) {
            BuildersKt.launch(
                this.applicationScope,
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                (scope, continuation) -> BackendHeartbeatJobKt.backendHeartbeatJob(this, continuation)
            );
        }
        NetworkLogUploader.uploadIfDue(new CaseDispatcher(0));
    }

    /** Downloads, checks and applies the remote config now; called off the main thread. */
    public final SyncResult syncRemoteConfig() throws InterruptedException {
        // runBlocking blocks the calling thread until the coroutine finishes and returns its
        // value, cast here to SyncResult; an interrupt while waiting surfaces as
        // InterruptedException.
        return (SyncResult) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> SyncRemoteConfigCoroutineKt.syncRemoteConfig(this, continuation));
    }

    /** Tells the backend this device is alive (ActionCoroutine 5); null when no server URL is set. */
    public final SyncResult heartbeat() throws InterruptedException {
        return (SyncResult) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new ActionCoroutine(null, this, null, 5));
    }

}
