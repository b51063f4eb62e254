package app.map2

import com.belrimex.brireza.models.Offer
import com.belrimex.brireza.ui.home.offers.model.OfferWithLocations
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each list of enabled offers of [upstream] into offers with their locations and the
 * distance in metres from [location] to the closest of them, nearest offer first (UiCallback
 * kind 7). An offer without a stored location gets Float.MAX_VALUE and comes last.
 */
class SortedOffersFlow(
    private val upstream: Flow<*>,
    private val viewModel: OffersViewModel,
    private val location: LatLng
) : Flow<List<OfferWithLocations>> {

    override suspend fun collect(collector: FlowCollector<List<OfferWithLocations>>) {
        upstream.collect { rows ->
            @Suppress("UNCHECKED_CAST")
            val offers = rows as List<Offer>
            val located = offers.map { offer ->
                val locations = viewModel.offerStore.getLocationsForOffer(offer.id)
                val distances = FloatArray(1)
                var closest = Float.MAX_VALUE
                for (place in locations) {
                    android.location.Location.distanceBetween(
                        location.latitude, location.longitude,
                        place.latitude, place.longitude,
                        distances
                    )
                    if (distances[0] < closest) closest = distances[0]
                }
                OfferWithLocations(offer, locations, closest)
            }
            collector.emit(located.sortedBy { it.closestDistance })
        }
    }
}
