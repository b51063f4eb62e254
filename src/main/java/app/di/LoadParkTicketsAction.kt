/*
 * Reads every row of q_park_tickets by passing a parameterless query to DbTaskCallable 11 on the
 * park-ticket DAO.
 */
package app.di

import android.os.CancellationSignal
import app.core.tx.DbTaskCallable
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery

class LoadParkTicketsAction(private val repository: ParkTicketRepository) {
    suspend operator fun invoke(): Any? {
        val dao = repository.dao
        val query = RoomSQLiteQuery.acquire("SELECT * FROM q_park_tickets", 0)
        val signal = CancellationSignal()
        // Runs outside a transaction, and cancelling the calling coroutine also cancels the
        // signal.
        return CoroutinesRoom.execute(dao.database, false, signal, DbTaskCallable(11, dao, query))
    }
}
