/*
 * Stores a list of tickets by running DbTaskCallable with code 14 on the ticket DAO inside a Room
 * transaction, and suspends until it finishes.
 */
package app.di

import app.core.tx.DbTaskCallable
import androidx.room.CoroutinesRoom
import java.util.ArrayList

class SaveTicketListAction(private val repository: TicketRepository, private val tickets: ArrayList<com.belrimex.brireza.models.Ticket>) {

    suspend operator fun invoke() {
        with(repository.ticketDao) {
            CoroutinesRoom.execute(database, true, DbTaskCallable(14, this, tickets))
        }
    }
}
