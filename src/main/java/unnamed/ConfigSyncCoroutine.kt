package unnamed

import com.quarazo.telnet.client.components.db.DevicesDataBase
import com.quarazo.telnet.client.components.db.entity.HostDeviceEntity
import com.quarazo.telnet.client.ui.home.MainActivity
import com.quarazo.telnet.client.ui.settings.SettingsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.concurrent.withLock

class ConfigSyncCoroutine(
    private val device: HostDeviceEntity,
    private val activity: MainActivity,
) {
    suspend operator fun invoke() {
        try {
            val fileName = device.name.replace(" ", "_") + "_config.json"
            val database = DatabaseFactory.getDatabase(activity)
            val json = RemoteConfigManager.exportDeviceConfig(device, database)
            // The database read and the JSON export run on the caller's dispatcher. Only the file
            // write switches to the main thread.
            withContext(Dispatchers.Main) {
                writeConfigFile(activity, fileName, json)
            }
        } catch (e: Exception) {
            // A failure while naming, exporting or writing is reported once, on the main thread.
            withContext(Dispatchers.Main) {
                showExportError(activity, e)
            }
        }
    }

}

/* Copies of room internals (table invalidation, trigger sync); room does these itself.
class TableInvalidationCoroutine(
    private val tables: Array<String>,
    private val notifier: TableChangeNotifier,
) {
    suspend operator fun invoke() {
        val tableSet = setOf(*tables)
        notifier.invalidatedTables.emit(tableSet)
        val registry = notifier.observerRegistry
        // Snapshot the registered observers under the registry lock
        val wrappers = registry.lock.withLock {
            registry.observers.values.toList()
        }
        // The check runs on the snapshot, outside the lock. A wrapper with a null observer throws
        // IllegalStateException and ends the loop.
        for (wrapper in wrappers) {
            checkNotNull(wrapper.observer)
        }
    }
}

class ValueAssignCoroutine(
    private val holder: ValueHolder,
    private val supplier: SuspendSupplier,
) {
    suspend operator fun invoke() {
        holder.value = supplier.get()
    }
}

class BlockCompletionCoroutine(
    private val coroutine: CompletableCoroutine,
    private val block: suspend CoroutineScope.() -> Any?,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // runCatching also catches CancellationException, so a cancelled block completes with a
        // CompletedFailure too.
        val result = runCatching { block(scope) }
        val error = result.exceptionOrNull()
        if (error == null) {
            coroutine.complete(result.getOrNull())
        } else {
            coroutine.complete(CompletedFailure(error, false))
        }
    }
}

class TriggerSyncCoroutine(
    private val tracker: TableTriggerTracker,
) {
    suspend operator fun invoke(connection: DatabaseConnection) {
        // Returning here leaves needsSync set, so a later call made outside a transaction still
        // applies the pending change.
        if (connection.inTransaction()) {
            return
        }
        val states = tracker.tableStates
        val syncLock = states.syncLock
        // Locks are taken in this order: syncLock, then countsLock.
        syncLock.lock()
        try {
            states.syncInProgress = true
            // Work out which table triggers have to be added or removed since the last sync
            val actions = states.countsLock.withLock {
                // needsSync is cleared even when no trigger changes. In that case the result is
                // null and no transaction is opened.
                if (states.needsSync) {
                    states.needsSync = false
                    val length = states.observerCounts.size
                    var changed = false
                    // observerCounts and triggerStates hold one slot per table at the same index.
                    // Counts [3, 0] with states [false, true] give [ADD, REMOVE].
                    val result = Array(length) { index ->
                        val active = states.observerCounts[index] > 0L
                        if (active != states.triggerStates[index]) {
                            states.triggerStates[index] = active
                            changed = true
                            if (active) TableSyncAction.ADD else TableSyncAction.REMOVE
                        } else {
                            TableSyncAction.NO_OP
                        }
                    }
                    if (changed) result else null
                } else {
                    null
                }
            }
            try {
                if (actions != null && actions.isNotEmpty()) {
                    connection.withTransaction(TransactionMode.IMMEDIATE) {
                        tracker.applySyncActions(actions, connection)
                    }
                }
            } finally {
                // This runs in a finally block, so a failing transaction still clears
                // syncInProgress before syncLock is released.
                states.syncInProgress = false
            }
        } finally {
            syncLock.unlock()
        }
    }
}
*/
