package app.parking.nav

import android.graphics.Point
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.parking.callbacks.Action2
import com.belrimex.brireza.models.BarrierCarPark
import com.belrimex.brireza.models.MapPin
import com.belrimex.brireza.models.Vehicle
import com.belrimex.brireza.models.state.State

// What the home map (MapFragment and its handlers) and the accessible parking map read of the
// travel state, under the names those screens use. Each is a view of state TravelViewModel already keeps.

/**
 * The outcome of the system-data fetch (FetchParkingAuthoritiesSuccess or
 * FetchParkingAuthoritiesError) that zonesAvailable carries.
 */
val TravelViewModel.stateFlow: LiveData<State?>
    get() = zonesAvailable.map { it as? State }

/** The car parks of the system data (TicketSyncCollector fills them into ospSubscriptionState). */
val TravelViewModel.briraLio: MutableLiveData<List<BarrierCarPark>>
    get() = ospSubscriptionState

/** The screen point at the centre of the map's free area, where the camera's target is read. */
val TravelViewModel.centerPoint: Point?
    get() = mapPoint

/** The vehicle the user picked. */
val TravelViewModel.selectedVehicleLive: MutableLiveData<Vehicle?>
    get() = selectedVehicle

/** Whether the user's location is known, set once the map has its first fix. */
val TravelViewModel.locationReady: MutableLiveData<Boolean>
    get() = locationState

/**
 * Whether the on-street zones are drawn: the service bar (serviceTypeLive) has Parking selected.
 * An empty bar (location refused) shows none.
 */
val TravelViewModel.cameraEvents: LiveData<Boolean>
    get() = serviceTypeLive.map { list -> list.services.any { it.type == "Parking" && it.selected } }

/** Whether the car park pins are shown: the service bar has Car Parks selected. */
val TravelViewModel.locationEvents: LiveData<Boolean>
    get() = serviceTypeLive.map { list -> list.services.any { it.type == "Car Parks" && it.selected } }

/**
 * Whether the location settings let the map follow the user (MapFragment's settings check sets
 * it); it is the locationEnabled flag the map's my-location layer waits for.
 */
val TravelViewModel.fabVisible: MutableLiveData<Boolean>
    get() = locationEnabled

/** The accessible parking bays of the system data (TicketSyncCollector fills vehicleTagState). */
val TravelViewModel.disabilityParking: LiveData<List<MapPin>>
    get() = vehicleTagState

/** The home map's actions go to the same handler as the travel screens'. */
fun TravelViewModel.handleAction(action: Action2) = onAction(action)
