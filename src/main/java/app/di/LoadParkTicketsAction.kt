package app.di

import android.os.CancellationSignal
import app.core.tx.DbTaskCallable
import app.zalrelor.ui2.RoomCoroutinesExecutor
import persistence.QueryStatement

class LoadParkTicketsAction(private val repository: ParkTicketRepository) {
    suspend operator fun invoke(): Any? {
        val dao = repository.dao
        // Reads every saved ticket. The first argument matches the number of ? placeholders, which
        // is none here.
        val query = QueryStatement.acquire(0, "SELECT * FROM q_park_tickets")
        // A new signal is made for each call.
        val signal = CancellationSignal()
        return RoomCoroutinesExecutor.query(dao.db, signal, DbTaskCallable(11, dao, query))
    }
}
