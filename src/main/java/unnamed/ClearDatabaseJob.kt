/*
 * Empties the given tables inside one immediate transaction. Only when no outer transaction
 * encloses it does it then checkpoint the WAL, vacuum, and ask the invalidation tracker to refresh
 * observers.
 */
package unnamed

class ClearDatabaseJob(
	private val database: RoomDatabase,
	private val deferForeignKeys: Boolean,
	private val tables: Array<String>,
) {

	suspend operator fun invoke(callback: Callback) {
		// The tracker is synced only at top level, which matches the post-clear steps that are
		// skipped when nested.
		if (!callback.inTransaction()) {
			database.invalidationTracker.implementation.sync()
		}
		callback.withTransaction(TransactionType.IMMEDIATE) {
			ClearTablesTask(deferForeignKeys, tables)(this)
		}
		// Checkpoint, vacuum and refresh only outside an enclosing transaction
		if (callback.inTransaction()) {
			return
		}
		DeviceRepositoryHelper.execSQL(callback, "PRAGMA wal_checkpoint(FULL)")
		DeviceRepositoryHelper.execSQL(callback, "VACUUM")
		val invalidationTracker = database.invalidationTracker
		invalidationTracker.implementation.refreshInvalidationAsync(
			invalidationTracker.onRefreshScheduled,
			invalidationTracker.onRefreshCompleted
		)
	}
}
