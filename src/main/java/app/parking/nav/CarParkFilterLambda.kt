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
        val filtered = (viewModel.ospSubscriptionState.getValue() as ArrayList<BarrierCarPark>?)?.let { items ->
            val matching = items.filter { item ->
                val itemType = item.type
                // Car parks with no type never match.
                itemType != null && vb.j_2.q(itemType, type, false)
            }
            // Without a known location, distances are measured from MapDefaults.DEFAULT_LOCATION.
            val location = viewModel.currentLocation.getValue() as LatLng?
            matching.sortedByClosestToPoint(location ?: MapDefaults.DEFAULT_LOCATION)?.let { fb.f_2.K(it, 3) }
        } ?: emptyList()

        // If the list state is unset, an empty list is still published to both live values.
        viewModel.serviceTypeLive.setValue(Event(filtered))
        viewModel.filterLive.setValue(Event(filtered))
    }
}
