package unnamed

import android.database.SQLException

/**
 * Reads the changed tables inside an immediate transaction; an already open
 * transaction or an SQL error yields an empty set.
 */
internal suspend fun TableChangeTracker.readChangedTables(
    connection: DbTransactor
): Set<*> {
    // Inside an existing transaction, nothing is read and no nested transaction is started.
    if (connection.inTransaction()) {
        return emptySet<Any>()
    }
    return try {
        connection.withTransaction(TransactionType.IMMEDIATE) { transaction ->
            collectChangedTables(transaction)
        }
    } catch (e: SQLException) {
        // Only SQLException is caught; other exceptions still propagate.
        emptySet<Any>()
    }
}
