package app.di

import app.core.tasks.DaoTask
import app.zalrelor.ui2.RoomCoroutinesExecutor

class RefreshTicketsAction(private val repository: TicketRepository) {

    suspend operator fun invoke() {
        with(repository.ticketDao) {
            // Runs DaoTask 9 against the ticket DAO's database; the caller suspends until it
            // finishes.
            RoomCoroutinesExecutor.execute(database, DaoTask(this, 9))
        }
    }
}
