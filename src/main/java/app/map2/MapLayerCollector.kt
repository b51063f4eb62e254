package app.map2

import Ab.k_2
import androidx.lifecycle.LiveDataScope
import com.belrimex.brireza.models.MapLayer
import app.components2.MapLayerQuery
import kotlinx.coroutines.flow.collectLatest
import R2.d_2
import R2.z

class MapLayerCollector(
    private val repository: MapPinRepository,
) {
    /**
     * Runs until cancelled. collectLatest cancels a filter still emitting when a newer layer list
     * arrives, so the latest list wins.
     */
    suspend operator fun invoke(
        sink: LiveDataScope<List<MapLayer>>
    ) {
        val mapLayerDao = repository
            .database
            .mapLayerDao()
        // Rows come ordered by sequence, and the filter keeps that order.
        val query = z.l(0, "SELECT * FROM map_layer ORDER BY sequence")
        val tableNames = arrayOf("map_layer")
        val callable = MapLayerQuery(mapLayerDao, query, 0)
        // flow that re-runs the query whenever map_layer changes
        k_2(d_2(mapLayerDao.database, tableNames, callable, null))
            .collectLatest(
                OfferLayerFilter(
                    layerSink = sink
                )::filter
            )
    }
}
