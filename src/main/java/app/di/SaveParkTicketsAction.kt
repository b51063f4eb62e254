package app.di

import app.core.tx.DbTaskCallable
import app.zalrelor.ui2.RoomCoroutinesExecutor

class SaveParkTicketsAction(val repository: ParkTicketRepository, val tickets: ArrayList<*>) {
    suspend operator fun invoke() {
        val dao = repository.dao
        // Writes the given tickets through the repository's DAO, on that DAO's database.
        RoomCoroutinesExecutor.execute(dao.db, DbTaskCallable(10, dao, tickets))
    }
}
