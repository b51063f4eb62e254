/*
 * Stores one ticket by running DbTaskCallable with code 13 on the ticket DAO inside a Room
 * transaction, and suspends until it finishes.
 */
package app.di

import com.belrimex.brireza.models.Ticket
import app.core.tx.DbTaskCallable
import androidx.room.CoroutinesRoom

class SaveTicketAction(private val repository: TicketRepository, private val ticketDetails: Ticket) {

    suspend operator fun invoke() {
        with(repository.ticketDao) {
            CoroutinesRoom.execute(database, true, DbTaskCallable(13, this, ticketDetails))
        }
    }
}
