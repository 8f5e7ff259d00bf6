/*
 * Writes exported data either to the public Downloads folder or to a private cache folder for
 * sharing, and reports outcomes with toasts. Saving picks MediaStore or a direct file path by
 * platform level. Sharing turns a cache file into a content Uri inside a chooser intent.
 * writeConfigFile starts the save-or-share choice as a coroutine.
 */
package unnamed

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.quarazo.telnet.client.R
import com.quarazo.telnet.client.ui.home.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File
import java.io.OutputStream

/**
 * Saves a file where the user finds it, the Downloads folder (through MediaStore from Android 10
 * on), and tells where it went.
 */
fun saveToPublicStorage(context: Context, name: String, mimeType: String, write: (OutputStream) -> Unit): SavedFile {
    // From API 29 the file is inserted as a MediaStore Downloads row with a relative path, instead
    // of being written to a direct file path.
    if (Build.VERSION.SDK_INT >= 29) {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
        }
        // A null row Uri throws IllegalStateException carrying the save_failed text, so callers
        // must catch it.
        val uri = context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
            ?: error(context.getString(R.string.save_failed, name))
        // A null stream also throws. use closes the stream even when write throws.
        checkNotNull(context.contentResolver.openOutputStream(uri)).use(write)
        // Here the location is the relative folder name, while the older branch below reports an
        // absolute path.
        return SavedFile(Environment.DIRECTORY_DOWNLOADS, name)
    }
    @Suppress("DEPRECATION")
    val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
    File(dir, name).outputStream().use(write)
    return SavedFile(dir.absolutePath, name)
}

/** A text file (UTF-8) saved to Downloads. */
fun saveTextFile(context: Context, name: String, content: String): SavedFile =
    saveToPublicStorage(context, name, "application/json") { it.write(content.toByteArray(Charsets.UTF_8)) }

/** A file for sharing, in the app's cache (the FileProvider serves it). */
fun writeFile(context: Context, name: String, bytes: ByteArray): File {
    // Reusing a name overwrites the earlier export in cache/export.
    val dir = File(context.cacheDir, "export").apply { mkdirs() }
    return File(dir, name).apply { writeBytes(bytes) }
}

fun Activity.showSaveResult(saved: SavedFile) {
    Toast.makeText(this, getString(R.string.file_saved_to, saved.location, saved.fileName), Toast.LENGTH_LONG).show()
}

fun Activity.showSaveError(error: Throwable) {
    Toast.makeText(this, getString(R.string.save_failed, error.message ?: getString(R.string.unknown_error)), Toast.LENGTH_LONG).show()
}

/**
 * Shows the same toast as showSaveError.
 */
fun Activity.showWriteError(error: Throwable) = showSaveError(error)

/** Offers the file to other apps (FileProvider "<package>.fileprovider"). */
fun Activity.shareFile(file: File) {
    // The authority must match a provider the app declares. getUriForFile throws
    // IllegalArgumentException for files outside that provider's paths.
    val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
    val intent = Intent(Intent.ACTION_SEND)
        .setType(if (file.name.endsWith(".zip")) "application/zip" else "application/json")
        .putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    startActivity(Intent.createChooser(intent, getString(R.string.share)))
}

/** The site's config file: save it locally or share it (MainActivityCoroutine 0 asks which). */
fun writeConfigFile(activity: MainActivity, name: String, json: String) {
    // An unchecked cast of the coroutine object. It runs on the main-thread lifecycle scope and is
    // cancelled along with the activity.
    @Suppress("UNCHECKED_CAST")
    activity.lifecycleScope.launch(block = MainActivityCoroutine(activity, name, json, null, 0) as suspend CoroutineScope.() -> Unit)
}

fun showExportError(activity: MainActivity, error: Exception) {
    // When message is null, this falls back to the exception class name, e.g.
    // NullPointerException, whereas showSaveError falls back to unknown_error.
    Toast.makeText(activity, activity.getString(R.string.setting_export_failed, error.message ?: error.javaClass.simpleName), Toast.LENGTH_LONG).show()
}
