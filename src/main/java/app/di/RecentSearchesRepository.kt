package app.di

import android.os.CancellationSignal
import app.core.tx.DbTaskCallable
import app.zalrelor.ui2.RoomCoroutinesExecutor
import persistence.QueryStatement
import persistence.TransactionRunner
import search.RecentSearchesEntity
import app.components2.RepositoryInvoker
import app.components2.VehicleQueryCallable
import app.components2.VehicleStatements

/**
 * New zones are capped at three rows. Once three exist, a zone not yet saved replaces the oldest
 * row by timestamp.
 */
class RecentSearchesRepository(private val recentSearchesDao: VehicleStatements) {

    suspend fun saveRecentSearch(recentSearch: RecentSearchesEntity) {
        val countQuery = QueryStatement.acquire(0, "SELECT COUNT(*) FROM recent_searches")
        val countRecentSearches = RoomCoroutinesExecutor.query(recentSearchesDao.db, CancellationSignal(), VehicleQueryCallable(recentSearchesDao, countQuery, 2)) as Int
        val existingQuery = QueryStatement.acquire(1, "SELECT * FROM recent_searches WHERE id = ?")
        // The row id is the zone id, so this checks whether this zone is already saved.
        existingQuery.bindLong(1, recentSearch.zoneId.toLong())
        // Null means this zone has no saved row yet.
        val existingEntity = RoomCoroutinesExecutor.query(recentSearchesDao.db, CancellationSignal(), VehicleQueryCallable(recentSearchesDao, existingQuery, 3)) as RecentSearchesEntity?
        if (countRecentSearches < 3 || existingEntity != null) {
            // fewer than three saved searches, or this one is already saved: insert it directly
            RoomCoroutinesExecutor.execute(recentSearchesDao.db, DbTaskCallable(12, recentSearchesDao, recentSearch))
        } else {
            // Oldest means smallest timestamp. With LIMIT 1 the result is a single row, or null
            // when the table is empty.
            val oldestQuery = QueryStatement.acquire(0, "SELECT * FROM recent_searches ORDER BY timestamp ASC LIMIT 1")
            val oldestEntity = RoomCoroutinesExecutor.query(recentSearchesDao.db, CancellationSignal(), VehicleQueryCallable(recentSearchesDao, oldestQuery, 1)) as RecentSearchesEntity?
            if (oldestEntity != null) {
                // replaces the oldest search with the new one inside a single transaction
                TransactionRunner.run(recentSearchesDao.db, RepositoryInvoker(recentSearchesDao, oldestEntity.zoneId, recentSearch))
            }
        }
    }
}
