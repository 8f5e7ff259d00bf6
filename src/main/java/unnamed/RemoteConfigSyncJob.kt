/*
 * Syncs the remote configuration on the IO dispatcher only when RemoteConfigManager reports auto
 * sync is due, then logs the outcome; an exception or a null result skips logging.
 */
package unnamed

import com.quarazo.telnet.client.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.talrelix.util.LogWriteUtils

suspend fun remoteConfigSyncJob(
    app: App
) {
    if (!RemoteConfigManager.isAutoSyncDue()) return
    val result = withContext(Dispatchers.IO) {
        runCatching { app.syncRemoteConfig() }.getOrNull()
    } ?: return
    LogWriteUtils.getInstance()
        .write("remote config auto sync success=${result.success} message=${result.message}")
}
