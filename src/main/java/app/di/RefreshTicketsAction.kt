/*
 * Runs DaoTask with code 9 on the ticket DAO inside a Room transaction.
 */
package app.di

import app.core.tasks.DaoTask
import androidx.room.CoroutinesRoom

class RefreshTicketsAction(private val repository: TicketRepository) {

    suspend operator fun invoke() {
        with(repository.ticketDao) {
            CoroutinesRoom.execute(database, true, DaoTask(this, 9))
        }
    }
}
