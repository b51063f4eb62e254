/*
 * Writes the given ticket list through DbTaskCallable 10 on the park-ticket DAO, inside a Room
 * transaction.
 */
package app.di

import app.core.tx.DbTaskCallable
import androidx.room.CoroutinesRoom

class SaveParkTicketsAction(val repository: ParkTicketRepository, val tickets: ArrayList<*>) {
    suspend operator fun invoke() {
        val dao = repository.dao
        CoroutinesRoom.execute(dao.database, true, DbTaskCallable(10, dao, tickets))
    }
}
