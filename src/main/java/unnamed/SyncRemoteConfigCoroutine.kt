/*
 * Pulls a configuration from a remote server, checks it and applies it, recording each step in
 * shared preferences. It also saves zip packages to public storage from two activities.
 * syncRemoteConfig reads the server URL, fetches the response and stores an "applying" status. It
 * then rejects empty content or a mismatched checksum, and applies the text on the IO dispatcher.
 * Outcomes after the fetch are saved as the last error and an apply status and reported back
 * through reportApplyResult, while a thrown exception is only recorded locally. Both save
 * functions copy the file's bytes into the stream given by saveToPublicStorage and show the result
 * on the main thread.
 */
package unnamed

import android.content.Context
import com.blankj.utilcode.util.SPUtils
import com.quarazo.telnet.client.R
import com.quarazo.telnet.client.ui.diagnostics.SiteDiagnosticsActivity
import com.quarazo.telnet.client.ui.home.MainActivity
import java.io.File
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 将压缩包保存到本地（主界面）
 */
suspend fun MainActivity.saveZipFromMain(file: File) {
    // runCatching turns any error from the copy into a failure result, so it is shown to the user
    // rather than thrown to the caller.
    runCatching {
        saveToPublicStorage(this, file.name, "application/zip") { output ->
            file.inputStream().use { it.copyTo(output) }
        }
    }.onSuccess { saved ->
        withContext(Dispatchers.Main) { showSaveResult(saved) }
    }.onFailure { error ->
        withContext(Dispatchers.Main) { showSaveError(error) }
    }
}

/**
 * 从后台同步远程配置
 */
suspend fun syncRemoteConfig(context: Context): SyncResult {
    // Stored before any check, so a run stopped by a missing URL still counts as an attempt.
    SPUtils.getInstance().put("remote_config_last_attempt_at", System.currentTimeMillis().toString())

    val configUrl = SPUtils.getInstance().getString("remote_config_server_url", "")
    if (configUrl.isBlank()) {
        val msg = context.getString(R.string.remote_config_url_not_set)
        RemoteConfigManager.saveLastError(msg)
        // Nothing is reported here, because there is no server URL to report to.
        return SyncResult(msg, false)
    }

    return try {
        val configName = RemoteConfigManager.getRemoteConfigName()
        val response = RemoteConfigManager.fetchRemoteConfig(context, configUrl, configName)
        // Missing fields become empty strings, so the checks below see blank values instead of
        // nulls.
        val applied = response.get("config_data")?.asString ?: ""
        val version = response.get("version")?.asString ?: ""
        val checksum = response.get("checksum")?.asString ?: ""

        RemoteConfigManager.saveApplyStatus(
            "applying",
            version,
            checksum,
            context.getString(R.string.remote_config_downloading_applying)
        )

        if (applied.isBlank()) {
            val msg = context.getString(R.string.remote_config_content_empty)
            RemoteConfigManager.saveLastError(msg)
            RemoteConfigManager.saveApplyStatus("failed", version, checksum, msg)
            RemoteConfigManager.reportApplyResult(configUrl, RemoteConfigManager.getRemoteConfigName(), version, checksum, false, msg, context)
            return SyncResult(msg, false)
        }

        if (checksum.isNotBlank()) {
            // The expected checksum is the first 16 lowercase hex characters, that is the first 8
            // bytes, of the SHA-256 of the UTF-8 text. For example, digest bytes 0x0a, 0xff start
            // the string as "0aff". The comparison is case-sensitive, and a blank checksum skips
            // this test.
            val digest = MessageDigest.getInstance("SHA-256").digest(applied.toByteArray(Charsets.UTF_8))
            val hex = digest.joinToString("") { "%02x".format(it) }
            val actual = hex.take(16)
            if (checksum != actual) {
                val msg = context.getString(R.string.remote_config_checksum_failed)
                RemoteConfigManager.saveLastError(msg)
                RemoteConfigManager.saveApplyStatus("failed", version, checksum, msg)
                RemoteConfigManager.reportApplyResult(configUrl, RemoteConfigManager.getRemoteConfigName(), version, checksum, false, msg, context)
                return SyncResult(msg, false)
            }
        }

        // Applying runs on the IO dispatcher; its boolean result picks the branch below.
        val success = withContext(Dispatchers.IO) { RemoteConfigManager.applyConfig(applied, context) }
        if (success) {
            SPUtils.getInstance().put("remote_config_last_success_at", System.currentTimeMillis().toString())
            RemoteConfigManager.saveLastError("")
            val okMsg = context.getString(R.string.remote_config_sync_success)
            RemoteConfigManager.saveApplyStatus("success", version, checksum, okMsg)
            RemoteConfigManager.reportApplyResult(configUrl, RemoteConfigManager.getRemoteConfigName(), version, checksum, true, okMsg, context)
            SyncResult(okMsg, true)
        } else {
            // Uses RemoteConfigManager.sharedText as the detail, or a generic hint when that text
            // is blank.
            val detail = RemoteConfigManager.sharedText.ifBlank { context.getString(R.string.remote_config_import_error_hint) }
            val msg = context.getString(R.string.remote_config_import_failed_format, detail)
            RemoteConfigManager.saveLastError(msg)
            RemoteConfigManager.saveApplyStatus("failed", version, checksum, msg)
            RemoteConfigManager.reportApplyResult(
                configUrl,
                RemoteConfigManager.getRemoteConfigName(),
                version,
                checksum,
                false,
                msg,
                context
            )
            SyncResult(msg, false)
        }
    } catch (e: Exception) {
        val raw = e.message
        val msg = if (raw.isNullOrBlank()) context.getString(R.string.remote_config_sync_failed) else raw
        RemoteConfigManager.saveLastError(msg)
        // The response values are out of scope here, so the status reuses the version and checksum
        // stored under these keys. No report is sent from this branch.
        val version = SPUtils.getInstance().getString("remote_config_last_version", "")
        val checksum = SPUtils.getInstance().getString("remote_config_last_checksum", "")
        RemoteConfigManager.saveApplyStatus("failed", version, checksum, msg)
        SyncResult(msg, false)
    }
}

/**
 * 将站点诊断包保存到本地
 */
suspend fun SiteDiagnosticsActivity.savePackageLocally(file: File) {
    // Same flow as saveZipFromMain; it is launched from the export dialog's "save locally" choice.
    runCatching {
        saveToPublicStorage(this, file.name, "application/zip") { output ->
            file.inputStream().use { it.copyTo(output) }
        }
    }.onSuccess { saved ->
        withContext(Dispatchers.Main) { showSaveResult(saved) }
    }.onFailure { error ->
        withContext(Dispatchers.Main) { showSaveError(error) }
    }
}
