package app.di

import app.zalrelor.ui2.RoomCoroutinesExecutor
import tasks.DaoOperation

class ClearParkTicketsAction(private val repository: ParkTicketRepository) {
    suspend operator fun invoke() {
        val dao = repository.dao
        // Runs the DAO operation on the DAO's own database and suspends until it finishes.
        RoomCoroutinesExecutor.execute(dao.db, DaoOperation(dao, 8))
    }
}
