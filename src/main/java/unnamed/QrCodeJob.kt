package unnamed

import android.graphics.Bitmap
import com.quarazo.telnet.client.ui.config.QrConfigActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadQrCode(activity: QrConfigActivity) {
    // Runs later on the UI thread; loading the bitmap does not wait for it.
    activity.binding.root.post(HistoryRecoveryTask(14, activity))
    // The bitmap is built off the main thread, then handed back to the UI thread.
    @Suppress("UNCHECKED_CAST")
    val QrBitmap = withContext(
        Dispatchers.IO,
        DeviceConfigCoroutine(activity, null, 1) as suspend CoroutineScope.() -> Bitmap
    )
    // The bitmap is handed to the UI thread because views may only be touched there.
    activity.runOnUiThread(RunnableDispatcher(QrBitmap, 16, activity))
}

/**
 * Suspends until the deferred completes and rethrows its failure.
 */
suspend fun awaitDeferred(deferred: Deferred<*>): Any? = deferred.await()
