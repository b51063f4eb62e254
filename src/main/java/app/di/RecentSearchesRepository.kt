/*
 * Keeps a small list of recent searches in the recent_searches table. Reads go through
 * VehicleQueryCallable with a mode code for each kind of query, and run outside a transaction with
 * their own CancellationSignal. Saving first counts the rows and looks up the search's zoneId. It
 * then either inserts through DbTaskCallable 12 or swaps out the row with the oldest timestamp
 * through RepositoryInvoker in one transaction.
 */
package app.di

import android.os.CancellationSignal
import app.core.tx.DbTaskCallable
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.withTransaction
import search.RecentSearchesEntity
import app.components2.RepositoryInvoker
import app.components2.VehicleQueryCallable
import app.components2.VehicleStatements

class RecentSearchesRepository(private val recentSearchesDao: VehicleStatements) {

    /**
     * Every saved search (at most three rows), in table order.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getRecentSearches(): List<RecentSearchesEntity> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM recent_searches", 0)
        return CoroutinesRoom.execute(recentSearchesDao.database, false, CancellationSignal(), VehicleQueryCallable(recentSearchesDao, query, 0)) as List<RecentSearchesEntity>
    }

    /**
     * Example: with 2 rows stored, the new search is inserted directly, and with 3 rows where one
     * already has this zoneId, it is also inserted directly.
     */
    suspend fun saveRecentSearch(recentSearch: RecentSearchesEntity) {
        val countQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM recent_searches", 0)
        // Mode 2 is the count read, and its result is cast straight to Int.
        val countRecentSearches = CoroutinesRoom.execute(recentSearchesDao.database, false, CancellationSignal(), VehicleQueryCallable(recentSearchesDao, countQuery, 2)) as Int
        val existingQuery = RoomSQLiteQuery.acquire("SELECT * FROM recent_searches WHERE id = ?", 1)
        // The search's zoneId is matched against the id column.
        existingQuery.bindLong(1, recentSearch.zoneId.toLong())
        val existingEntity = CoroutinesRoom.execute(recentSearchesDao.database, false, CancellationSignal(), VehicleQueryCallable(recentSearchesDao, existingQuery, 3)) as RecentSearchesEntity?
        if (countRecentSearches < 3 || existingEntity != null) {
            // fewer than three saved searches, or this one is already saved: insert it directly
            CoroutinesRoom.execute(recentSearchesDao.database, true, DbTaskCallable(12, recentSearchesDao, recentSearch))
        } else {
            // Reached only with at least three rows and no row matching the id. For example, rows
            // at timestamps 10, 20 and 30 pick the row at 10.
            val oldestQuery = RoomSQLiteQuery.acquire("SELECT * FROM recent_searches ORDER BY timestamp ASC LIMIT 1", 0)
            // If no row comes back, the new search is not saved at all.
            val oldestEntity = CoroutinesRoom.execute(recentSearchesDao.database, false, CancellationSignal(), VehicleQueryCallable(recentSearchesDao, oldestQuery, 1)) as RecentSearchesEntity?
            if (oldestEntity != null) {
                // replaces the oldest search with the new one inside a single transaction
                recentSearchesDao.database.withTransaction(RepositoryInvoker(recentSearchesDao, oldestEntity.zoneId, recentSearch) as suspend () -> Any?)
            }
        }
    }
}
