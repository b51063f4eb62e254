package app.di

import com.belrimex.brireza.models.Ticket
import app.core.tx.DbTaskCallable
import app.zalrelor.ui2.RoomCoroutinesExecutor

class SaveTicketAction(private val repository: TicketRepository, private val ticketDetails: Ticket) {

    suspend operator fun invoke() {
        with(repository.ticketDao) {
            // Runs task 13 for this ticket against the DAO's database through
            // RoomCoroutinesExecutor.
            RoomCoroutinesExecutor.execute(database, DbTaskCallable(13, this, ticketDetails))
        }
    }
}
