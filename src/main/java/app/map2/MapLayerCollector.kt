/*
 * Streams the map layer table, ordered by sequence, into a LiveData scope: a Room flow re-emits
 * whenever map_layer changes, and each result passes through OfferLayerFilter before reaching the
 * sink.
 */
package app.map2

import androidx.room.CoroutinesRoom
import androidx.lifecycle.LiveDataScope
import com.belrimex.brireza.models.MapLayer
import app.components2.MapLayerQuery
import kotlinx.coroutines.flow.collectLatest
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable

class MapLayerCollector(
    private val repository: OffersViewModel,
) {
    suspend operator fun invoke(
        sink: LiveDataScope<List<MapLayer>>
    ) {
        val mapLayerDao = repository
            .database
            .mapLayerDao()
        val query = RoomSQLiteQuery.acquire("SELECT * FROM map_layer ORDER BY sequence", 0)
        val tableNames = arrayOf("map_layer")
        val callable = MapLayerQuery(mapLayerDao, query, 0)
        // flow that re-runs the query whenever map_layer changes
        CoroutinesRoom.createFlow(mapLayerDao.database, false, tableNames, callable as Callable<List<MapLayer>>)
            .collectLatest(
                OfferLayerFilter(
                    layerSink = sink
                )::filter
            )
    }
}
