@file:JvmName("LocationRepositoryOps")

package app.vehicle.sync

import androidx.room.CoroutinesRoom
import app.components2.StatementExecutor
import app.components2.VehicleStatements
import app.core.tx.DbTaskCallable
import search.RecentSearchesEntity

/**
 * Puts [recentSearch] in place of the stored recent search [replacedId] (the oldest one, when
 * three are stored): the old row is deleted, then the new one is inserted. RecentSearchesRepository
 * runs both in one transaction.
 */
suspend fun VehicleStatements.setAuthorityForLocation(replacedId: Int, recentSearch: RecentSearchesEntity) {
    CoroutinesRoom.execute(database, true, StatementExecutor(replacedId, 1, this))
    CoroutinesRoom.execute(database, true, DbTaskCallable(12, this, recentSearch))
}
