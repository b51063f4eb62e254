/*
 * Looks up the Location for every layer ID concurrently and returns the ones that exist, dropping
 * IDs that have no location.
 */
package app.map2

import androidx.lifecycle.viewModelScope
import app.util.CollectionUtils2
import com.belrimex.brireza.models.Location
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * A [Coroutine] to handle loading of all given layers concurrently.
 *
 */
internal class LoadAllLayersCoroutine(

    private val layerIds: Set<Int>,

    private val owner: OffersViewModel,

) {

    suspend operator fun invoke() : List<Location> {

        val deferred = layerIds.map {

            // Each lookup runs as a child of the view model's scope rather than the caller's.
            owner.viewModelScope.async {

                LoadLayerCoroutine(owner, it).invoke()
            }
        }

        // If any lookup fails, awaitAll throws instead of returning partial results.
        val offersPerLayer = deferred.awaitAll()

        return offersPerLayer.filterNotNull()
    }
}
