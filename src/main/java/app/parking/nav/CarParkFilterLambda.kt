package app.parking.nav

import kotlinx.coroutines.CoroutineScope
import app.map.MapDefaults
import com.google.android.gms.maps.model.LatLng
import com.belrimex.brireza.models.BarrierCarPark
import com.belrimex.brireza.models.sortedByClosestToPoint

class CarParkFilterLambda(
    val viewModel: TravelViewModel,
    val type: String
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // Car parks of the requested type, ordered by distance from the current location
        val filtered = (viewModel.ospSubscriptionState.getValue() as List<BarrierCarPark>?)?.let { items ->
            val matching = items.filter { item ->
                val itemType = item.type
                // Car parks with no type never match.
                itemType != null && itemType.contains(type, false)
            }
            // Without a known location, distances are measured from MapDefaults.DEFAULT_LOCATION.
            val location: LatLng? = viewModel.selectedLatLng
            matching.sortedByClosestToPoint(location ?: MapDefaults.DEFAULT_LOCATION)?.let { it.take(3) }
        } ?: emptyList()

        // If the list state is unset, an empty list is still published.
        viewModel.nearbyCarParks.setValue(filtered)
    }
}
