/*
 * Builds a full settings export and runs a remote config sync for SettingsActivity. invoke reads
 * app-wide preferences through SPUtils and NetworkLogManager, then the host devices from the
 * activity's DAOs, each with its functions and operations. It adds the certificate configs from
 * KeyChainHelper, serializes the resulting Config with Gson and hands the JSON to ActionCoroutine
 * on the main thread. invoke2 runs syncRemoteConfig on the IO dispatcher and then updates the
 * activity's views, so it must be called from the main thread.
 */
package unnamed

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.quarazo.telnet.client.R
import com.quarazo.telnet.client.ui.home.Config
import com.quarazo.telnet.client.ui.home.HostDeviceConfig
import com.quarazo.telnet.client.ui.home.HostDeviceFnConfig
import com.quarazo.telnet.client.ui.home.HostDeviceOperationConfig
import com.quarazo.telnet.client.ui.settings.SettingsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.talrelix.util.NetworkLogManager.INSTANCE as NetworkLogManager

class SettingsSyncCoroutine(
    private val activity: SettingsActivity,
) {
    suspend operator fun invoke() {
        try {
            val config = Config()
            // The font size is a fixed 10 and is not read from preferences like the other fields.
            config.fontSize = 10
            config.logSwitch = SPUtils.getInstance().getBoolean("device_log", true)
            config.networkLogUploadEnabled = NetworkLogManager.isUploadEnabled
            config.networkLogUploadUrl = NetworkLogManager.getUploadUrl()
            config.networkLogUploadIntervalMinutes = NetworkLogManager.getUploadIntervalMinutes()
            config.networkLogUploadLookbackHours = NetworkLogManager.getUploadLookbackHours()
            config.remoteConfigServerUrl = SPUtils.getInstance().getString("remote_config_server_url", "")
            // A stored value that is blank falls back to the default, so a saved "  " exports as
            // "client-full-config", the same as a missing key.
            config.remoteConfigName = SPUtils.getInstance().getString("remote_config_name", "client-full-config").ifBlank { "client-full-config" }
            config.remoteConfigAutoSyncEnabled = SPUtils.getInstance().getBoolean("remote_config_auto_sync_enabled", false)
            // The stored hash and salt are copied unchanged, so the export carries the hash and
            // never a plain settings password.
            config.settingsPassword = SPUtils.getInstance().getString("settings_password_hash", "")
            config.settingsPasswordSalt = SPUtils.getInstance().getString("settings_password_salt", "")

            // Each device adds two more DAO queries keyed by device.id, so N devices cost 1 + 2N
            // queries in total.
            val allDevices = activity.hostDeviceDao.getAll()
            // mapTo keeps the order that getAll returns, so devices appear in the JSON in that
            // order.
            val hostDeviceConfigList = allDevices.mapTo(ArrayList<HostDeviceConfig>()) { device ->
                val functions = activity.hostDeviceFnDao.getFunctions(device.id)
                val operations = activity.hostDeviceOperateDao.getOperations(device.id)
                val fnConfigList = functions.map { fn ->
                    HostDeviceFnConfig().apply {
                        name = fn.name
                        describe = fn.describe
                        key = fn.key
                        data = fn.data
                    }
                }
                val opConfigList = operations.map { op ->
                    HostDeviceOperationConfig().apply {
                        name = op.name
                        data = op.data
                    }
                }
                HostDeviceConfig().apply {
                    name = device.name
                    address = device.address
                    protocolType = device.protocolType
                    characterEncoding = device.characterEncoding
                    keyType = device.keyType
                    port = device.port
                    username = device.username
                    // The password is decrypted with the activity as context, so the exported JSON
                    // holds the device password in readable form.
                    password = device.getPasswordDecrypted(activity)
                    fontSize = device.fontSize
                    autoWrap = device.autoWrap
                    formControlExtraSp = device.formControlExtraSp
                    formGapDp = device.formGapDp
                    teAutoFit80Columns = device.teAutoFit80Columns
                    showFunctionKeyBar = device.showFunctionKeyBar
                    postLogin = device.postLogin
                    autoReconnect = device.autoReconnect
                    autoFormMode = device.autoFormMode
                    connectTimeoutSeconds = device.connectTimeoutSeconds
                    reconnectMaxRetries = device.reconnectMaxRetries
                    reconnectBaseDelayMs = device.reconnectBaseDelayMs
                    reconnectMaxDelayMs = device.reconnectMaxDelayMs
                    keepAliveIdleSeconds = device.keepAliveIdleSeconds
                    keepAliveIntervalSeconds = device.keepAliveIntervalSeconds
                    terminalFgColor = device.terminalFgColor
                    terminalBgColor = device.terminalBgColor
                    sslCertificateAlias = device.sslCertificateAlias
                    siteScannerEnabled = device.siteScannerEnabled
                    allowHttpWeb = device.allowHttpWeb
                    domainWhitelistEnabled = device.domainWhitelistEnabled
                    domainWhitelist = device.domainWhitelist
                    inputSoundEnabled = device.inputSoundEnabled
                    alarmSoundEnabled = device.alarmSoundEnabled
                    webTextZoom = device.webTextZoom
                    webClearCacheOnConnect = device.webClearCacheOnConnect
                    webClearCookiesOnConnect = device.webClearCookiesOnConnect
                    webUserAgent = device.webUserAgent
                    webMultiWindowEnabled = device.webMultiWindowEnabled
                    webNetworkPromptEnabled = device.webNetworkPromptEnabled
                    webUseWideViewport = device.webUseWideViewport
                    webLoadOverviewMode = device.webLoadOverviewMode
                    webScanMode = device.webScanMode
                    webScanSuffix = device.webScanSuffix
                    webScanTargetMode = device.webScanTargetMode
                    webScanTargetSelector = device.webScanTargetSelector
                    teAnswerback = device.teAnswerback
                    teLuName = device.teLuName
                    teAutoEnter = device.teAutoEnter
                    teEnterMode = device.teEnterMode
                    teTapToMoveCursor = device.teTapToMoveCursor
                    teTelnetNegotiation = device.teTelnetNegotiation
                    nativeMode = device.nativeMode
                    siteLogMaxMb = device.siteLogMaxMb
                    sessionImmersiveMode = device.sessionImmersiveMode
                    autoLoginRules = device.autoLoginRules
                    launchOnStartup = device.launchOnStartup
                    this.sshTunnelEnabled = device.sshTunnelEnabled
                    this.sshTunnelHost = device.sshTunnelHost
                    this.sshTunnelPort = device.sshTunnelPort
                    this.sshTunnelUsername = device.sshTunnelUsername
                    // The tunnel password is decrypted the same way as the device password above.
                    this.sshTunnelPassword = device.getSshTunnelPasswordDecrypted(activity)
                    // configPassword and its salt are copied as stored, unlike the two decrypted
                    // passwords.
                    configPassword = device.configPassword
                    configPasswordSalt = device.configPasswordSalt
                    // The converted function and operation lists are appended to lists the new
                    // HostDeviceConfig already holds.
                    hostDeviceFnConfig.addAll(fnConfigList)
                    hostDeviceOperationConfig.addAll(opConfigList)
                }
            }
            config.hostDeviceConfig = hostDeviceConfigList

            val keyChainConfigList = KeyChainHelper.getCertificateConfigs(activity)
            // The certificate configs are copied into a new ArrayList before they are assigned.
            config.certificateConfig = ArrayList(keyChainConfigList)

            val json = JsonUtils.gson.toJson(config)
            // The JSON is passed on only after the whole Config is built, so a failure in any
            // earlier step exports nothing.
            withContext(Dispatchers.Main) { ActionCoroutine(activity, json, null, 7).invokeSuspend(Unit) }
        } catch (e: Exception) {
            // This catch also receives CancellationException, because it is an Exception subclass,
            // so a cancelled export is shown as a failure. runOnUiThread posts the message without
            // switching the coroutine's context.
            activity.runOnUiThread { activity.showExportFailure(e) }
        }
    }

    suspend fun invoke2() {
        // Only the sync itself runs on IO, and the code after withContext resumes in the caller's
        // context.
        val result = withContext(Dispatchers.IO) {
            syncRemoteConfig(activity)
        }
        // The button is re-enabled and relabelled whatever the outcome, which returns it to its
        // idle state.
        activity.binding.syncNowButton.isEnabled = true
        activity.binding.syncNowButton.text = activity.getString(R.string.setting_sync_now)
        activity.refreshSettingsViews()
        // The result message is shown for both success and failure.
        ToastUtils.showLong(result.message)
        if (result.success) {
            // A successful sync recreates the activity so that every view is rebuilt from the new
            // settings. After a failure the views are only refreshed.
            activity.recreate()
        }
    }
}
