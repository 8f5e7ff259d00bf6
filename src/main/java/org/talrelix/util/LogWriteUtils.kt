package org.talrelix.util

import org.talrelix.Config
import unnamed.AppHolder
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The app's log files: write() appends one time-stamped line to <external files>/log/<day>.log
 * while the log switch ("device_log", Config.isLogEnable) is on. Before a line is stored, line
 * breaks are flattened and secrets are masked: values of password/token/secret/key/cookie/
 * authorization pairs, bearer and basic credentials, and user info in URLs.
 */
class LogWriteUtils private constructor() {

    fun write(text: String) {
        if (!Config.INSTANCE.isLogEnable) return
        val context = AppHolder.appReference?.get() ?: return
        val dir = context.getExternalFilesDir("log") ?: return
        val now = Date()
        val line = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ROOT).format(now) + " " + sanitizePersistedLogLine(text)
        synchronized(this) {
            dir.mkdirs()
            File(dir, SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(now) + ".log").appendText(line + "\n")
        }
    }

    object Holder {
        private val INSTANCE = LogWriteUtils()

        @JvmStatic
        fun getInstance(): LogWriteUtils = INSTANCE
    }

    companion object {
        private const val MASK = "***"
        private val KEY_VALUE = Regex("(?i)\\b(password|passwd|pwd|token|secret|api[_-]?key|cookie|authorization)(\"?\\s*[:=]\\s*\"?)([^\\s\"&,;]+)")
        private val CREDENTIAL = Regex("(?i)\\b(bearer|basic)\\s+[A-Za-z0-9._~+/=-]+")
        private val URL_USER_INFO = Regex("(?<=://)[^/@\\s]+(?=@)")

        @JvmStatic
        fun getInstance(): LogWriteUtils = Holder.getInstance()

        /** keyValue keeps its key and separator and masks the value; the other two are masked whole. */
        @JvmStatic
        fun maskSensitiveText(keyValue: Regex, credential: Regex, userInfo: Regex, text: String): String {
            // Credentials first, so "Authorization: Bearer x" loses the whole credential.
            val masked = keyValue.replace(credential.replace(text, ::fullMatchReplacement), ::keyValueReplacement)
            return userInfo.replace(masked, ::fullMatchReplacement)
        }

        @JvmStatic
        fun keyValueReplacement(match: MatchResult): CharSequence = match.groupValues[1] + match.groupValues[2] + MASK

        @JvmStatic
        fun fullMatchReplacement(match: MatchResult): CharSequence = MASK

        /** One stored line: no line breaks, secrets masked (also for lines read back from a file). */
        @JvmStatic
        fun sanitizePersistedLogLine(line: String): String =
            maskSensitiveText(KEY_VALUE, CREDENTIAL, URL_USER_INFO, line.replace("\r", " ").replace("\n", " "))
    }
}
