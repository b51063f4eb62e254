package app.core.tasks

import androidx.room.SharedSQLiteStatement
import app.components2.LocalVehicleStatements
import app.components2.OfferStatements
import java.util.concurrent.Callable

/**
 * Runs the parameterless statement of a DAO in one transaction, chosen by kind: 8 empties
 * q_park_tickets through OfferStatements, any other kind empties tickets through
 * LocalVehicleStatements. The dao must match the kind, or the cast throws.
 */
class DaoTask(private val dao: Any, private val kind: Int) : Callable<Unit> {

    override fun call() {
        val statement: SharedSQLiteStatement
        val database = when (kind) {
            8 -> (dao as OfferStatements).let { statement = it.updateStatement; it.database }
            else -> (dao as LocalVehicleStatements).let { statement = it.updateStatement; it.database }
        }
        val bound = statement.acquire()
        try {
            database.beginTransaction()
            try {
                bound.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            statement.release(bound)
        }
    }
}
