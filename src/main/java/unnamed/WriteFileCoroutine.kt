/*
 * Writes text to a file from the main activity and handles the outcome on the main thread. The
 * first function shows the saved result, while the second writes UTF-8 bytes and then shares the
 * file.
 */
package unnamed

import com.quarazo.telnet.client.ui.home.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 从Activity中写入文件
 */
suspend fun MainActivity.writeFileFromMain(name: String, content: String) {
    runCatching { saveTextFile(this, name, content) }
        .onSuccess { saved ->
            withContext(Dispatchers.Main) { showSaveResult(saved) }
        }.onFailure { error ->
            withContext(Dispatchers.Main) { showSaveError(error) }
        }
}

/**
 * 从Activity中写入文件（字节数组）
 */
suspend fun MainActivity.writeFileBytesFromMain(name: String, content: String) {
    runCatching {
        // Failures here go to showWriteError instead of showSaveError.
        val bytes = content.toByteArray(Charsets.UTF_8)
        writeFile(this, name, bytes)
    }.onSuccess { file ->
        withContext(Dispatchers.Main) { shareFile(file) }
    }.onFailure { error ->
        withContext(Dispatchers.Main) { showWriteError(error) }
    }
}
