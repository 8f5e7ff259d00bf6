package org.talrelix.util

import com.quarazo.telnet.client.R
import unnamed.AppHolder
import unnamed.ScanResultTask
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * Uploads the log files (LogWriteUtils) to NetworkLogManager's address: each file changed within
 * the lookback hours and not yet sent in its present state is POSTed, its text as the body and
 * its name in the header X-Log-File-Name. Runs off the main thread; the callback gets the
 * UploadSummary there.
 */
object NetworkLogUploader {

    class UploadSummary(val attempted: Int, val succeeded: Int, val failed: Int, val message: String)

    private val executor = Executors.newSingleThreadExecutor()

    /** Settings' "upload logs": uploads now, whatever the switch and the interval say. */
    @JvmStatic
    fun uploadNow(callback: Function1<UploadSummary, Any?>) {
        executor.execute(ScanResultTask(callback, true, 2))
    }

    /** At start: uploads when switched on, an address is set and the interval has passed. */
    @JvmStatic
    fun uploadIfDue(callback: Function1<UploadSummary, Any?>) {
        val manager = NetworkLogManager.INSTANCE
        if (!manager.isUploadEnabled || manager.resolvedUploadUrl.isBlank()) return
        if (System.currentTimeMillis() - manager.lastAttemptAt < manager.uploadIntervalMinutes * 60_000L) return
        executor.execute(ScanResultTask(callback, false, 2))
    }

    /** Runs one upload (manual: asked for by the user) and hands its summary to the callback. */
    @JvmStatic
    fun notifyResult(manual: Boolean, callback: Function1<UploadSummary, Any?>) {
        callback.invoke(upload(manual))
    }

    private fun upload(manual: Boolean): UploadSummary {
        val manager = NetworkLogManager.INSTANCE
        val context = AppHolder.getApplication()
        val url = manager.resolvedUploadUrl
        if (url.isBlank()) {
            val message = context.getString(R.string.log_upload_url_not_set)
            manager.setLastError(message)
            return UploadSummary(0, 0, 0, message)
        }
        val now = System.currentTimeMillis()
        manager.setLastAttemptAt(now)
        val since = now - manager.uploadLookbackHours * 3_600_000L
        val files = context.getExternalFilesDir("log")?.listFiles { f -> f.isFile && f.name.endsWith(".log") && f.lastModified() >= since }
            ?.sortedBy { it.name }.orEmpty()
        var attempted = 0
        var succeeded = 0
        var lastError = ""
        for (file in files) {
            val signature = "${file.length()}:${file.lastModified()}"
            if (manager.getUploadedSignature(file.name) == signature) continue
            attempted++
            try {
                send(url, file)
                manager.setUploadedSignature(file.name, signature)
                succeeded++
            } catch (e: Exception) {
                lastError = e.message ?: e.javaClass.simpleName
            }
        }
        val failed = attempted - succeeded
        val message = when {
            attempted == 0 -> context.getString(R.string.log_upload_nothing_new)
            failed == 0 -> context.getString(R.string.log_upload_done, succeeded)
            else -> context.getString(R.string.log_upload_partly_failed, succeeded, attempted, lastError)
        }
        if (failed == 0) {
            manager.setLastSuccessAt(now)
            manager.setLastError("")
        } else {
            manager.setLastError(message)
        }
        return UploadSummary(attempted, succeeded, failed, message)
    }

    private fun send(url: String, file: File) {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.connectTimeout = 8000
            connection.readTimeout = 12000
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8")
            connection.setRequestProperty("X-Device-Token", NetworkLogManager.INSTANCE.deviceToken)
            connection.setRequestProperty("X-Log-File-Name", file.name)
            connection.outputStream.use { it.write(file.readBytes()) }
            val code = connection.responseCode
            if (code !in 200..299) throw IllegalStateException("HTTP $code")
        } finally {
            connection.disconnect()
        }
    }
}
