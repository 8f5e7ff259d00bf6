/*
 * Runs a DELETE FROM for each backtick-quoted table. It can first defer foreign-key checks until
 * commit, so that the order of the deletes does not cause violations.
 */
package unnamed

class ClearTablesTask(
	private val deferForeignKeys: Boolean,
	private val tables: Array<String>,
) {

	suspend operator fun invoke(scope: TransactionScope) {
		if (deferForeignKeys) {
			DeviceRepositoryHelper.execSQL(scope, "PRAGMA defer_foreign_keys = TRUE")
		}
		for (table in tables) {
			val qTable = "`$table`"
			val sql = "DELETE FROM $qTable"
			DeviceRepositoryHelper.execSQL(scope, sql)
		}
	}
}
