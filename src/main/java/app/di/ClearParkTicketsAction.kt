/*
 * Runs DaoTask with code 8 on the park-ticket DAO's database inside a Room transaction.
 */
package app.di

import androidx.room.CoroutinesRoom
import app.core.tasks.DaoTask

class ClearParkTicketsAction(private val repository: ParkTicketRepository) {
    suspend operator fun invoke() {
        val dao = repository.dao
        CoroutinesRoom.execute(dao.database, true, DaoTask(dao, 8))
    }
}
