/*
 * Runs a backend heartbeat on the IO dispatcher and logs its success and message; a thrown error
 * or a null result skips logging.
 */
package unnamed

import com.quarazo.telnet.client.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.talrelix.util.LogWriteUtils

suspend fun backendHeartbeatJob(app: App) {
    val result = withContext(Dispatchers.IO) {
        runCatching { app.heartbeat() }.getOrNull()
    } ?: return
    LogWriteUtils.getInstance()
        .write("backend heartbeat success=${result.success} message=${result.message}")
}
