/*
 * Builds a diagnostics package for the activity's device and lets the user save or share it. It
 * also loads the device record and binds it. exportPackageWithDialog runs the export on the IO
 * dispatcher, then offers both choices in a dialog.
 */
package unnamed

import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.quarazo.telnet.client.R
import com.quarazo.telnet.client.components.db.DevicesDataBase
import com.quarazo.telnet.client.ui.diagnostics.SiteDiagnosticsActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 导出包
 */
suspend fun SiteDiagnosticsActivity.exportPackage(): File {
    return DiagnosticsBundle.exportDiagnostics(this, deviceId)
}

/**
 * 显示导出对话框
 */
suspend fun SiteDiagnosticsActivity.exportPackageWithDialog() {
    // Shows progress and disables the button while the export runs, so it cannot be started again
    // meanwhile; the finally block restores both.
    progressBar.visibility = View.VISIBLE
    exportPackageButton.isEnabled = false

    try {
        val file = withContext(Dispatchers.IO) { exportPackage() }
        val title = getString(R.string.export_this_site_package)
        val options = arrayOf(
            getString(R.string.export_save_locally),
            getString(R.string.share)
        )

        AlertDialog.Builder(this).apply {
            setTitle(title)
            setItems(options) { _, which ->
                when (which) {
                    // Saving is a suspend call, so it gets its own coroutine from the activity's
                    // lifecycle scope, since the click listener cannot suspend.
                    0 -> lifecycleScope.launch { savePackageLocally(file) }
                    1 -> shareFile(file)
                }
            }
            setNegativeButton(getString(R.string.cancel), null)
            show()
        }
    } catch (e: Exception) {
        val msg = e.message ?: getString(R.string.unknown_error)
        Toast.makeText(
            this,
            getString(R.string.export_package_failed, msg),
            Toast.LENGTH_SHORT
        ).show()
    } finally {
        // Runs as soon as the dialog is shown, not when the user picks an option, and also after a
        // failed export.
        progressBar.visibility = View.GONE
        exportPackageButton.isEnabled = true
    }
}

/**
 * 加载设备实体
 */
suspend fun SiteDiagnosticsActivity.loadDeviceEntity() {
    // The lookup runs on the caller's dispatcher; only the binding is moved to the main thread.
    val entity = DatabaseFactory.getDatabase(this).hostDeviceDaoDao().getById(deviceId)
    withContext(Dispatchers.Main) { bindDevice(entity) }
}
