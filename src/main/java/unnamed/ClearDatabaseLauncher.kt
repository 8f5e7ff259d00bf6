/*
 * Borrows a pooled connection from the database's connection manager and runs a ClearDatabaseJob
 * on it with the same flags and table list.
 */
package unnamed

class ClearDatabaseLauncher(
	private val database: RoomDatabase,
	private val foreignKeys: Boolean,
	private val tables: Array<String>,
) {

	suspend operator fun invoke() {
		val manager = database.connectionManager
		val job = ClearDatabaseJob(database, foreignKeys, tables)
		manager.connectionPool.useConnection(
			false
		) { connection -> job(connection) }
	}
}
