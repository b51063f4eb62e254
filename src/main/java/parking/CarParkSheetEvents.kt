package parking

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.parking.UserPrefs
import app.parking.callbacks.Action2
import app.parking.nav.FetchNearbyOffStreetParking
import app.parking.nav.TravelViewModel

/**
 * The car parks of [operator] ("QPark" or "EasyTrip") among those TravelViewModel holds
 * (ospSubscriptionState, nearest first after a FetchNearbyOffStreetParking), for a car park sheet.
 */
fun TravelViewModel.carParkList(operator: String): LiveData<CarParkListState> =
    ospSubscriptionState.map { parks -> CarParksLoaded(parks.filter { it.type == operator }) }

/**
 * The sheets' events go to the travel actions: ReloadCarParks fetches the car parks of the user's
 * operator again; tag orders and additions (OrderTag, AddTag) and the rest go to onAction as they
 * are. LiftBarrier is passed on too: the backend has no call that opens a barrier.
 */
fun TravelViewModel.onEvent(action: Action2) {
    when (action) {
        is ReloadCarParks -> onAction(FetchNearbyOffStreetParking(if (UserPrefs.isQParkOsp()) "QPark" else "EasyTrip"))
        else -> onAction(action)
    }
}
