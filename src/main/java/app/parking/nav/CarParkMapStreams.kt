package app.parking.nav

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.belrimex.brireza.models.BarrierCarPark
import landing.OffStreetParkingEffect

// What the car park map (BriraLioFragment) follows of the travel state, under the names that
// screen uses. Each is a view of state TravelViewModel already keeps.

/** Only the values of [type] that this live data carries, as they come. */
private fun <T> LiveData<*>.valuesOf(type: Class<T>): LiveData<T> =
    MediatorLiveData<T>().also { result ->
        result.addSource(this) { value -> if (type.isInstance(value)) result.value = type.cast(value) }
    }

/** Which operator's car parks the user may see (updateOspVisibility's filterLive). */
val TravelViewModel.state: LiveData<AuthState>
    get() = filterState.valuesOf(AuthState::class.java)

/** The same check with the roles of the operators swapped (tagStateLive, when it holds a state). */
val TravelViewModel.mapState: LiveData<AuthState>
    get() = tagStateEvents.valuesOf(AuthState::class.java)

/** The active Q-Park sessions (TicketListLoader publishes them on tagStateLive as a list). */
val TravelViewModel.qParkTickets: LiveData<List<*>>
    get() = tagStateEvents.valuesOf(List::class.java)

/** Each new set of car parks (TicketSyncCollector, CarParkFilterLambda): the markers are redrawn. */
val TravelViewModel.refreshEvents: LiveData<List<BarrierCarPark>>
    get() = ospSubscriptionState

/** Off-street events of the travel screens that are off-street parking effects. */
val TravelViewModel.effect: LiveData<OffStreetParkingEffect>
    get() = ospEvents.valuesOf(OffStreetParkingEffect::class.java)

/**
 * The EasyTrip tag outcomes posted to navigationEvents: the ui.tags results (OptInSuccess,
 * OrderTagApiError ...) and the refusals, which are not TagResult (TagConflict, TagError,
 * OrderTagConflict, GenericError), with the loading events between.
 */
val TravelViewModel.easyTripEffects: LiveData<Any>
    get() = navigationEvents.valuesOf(Any::class.java)

/** The Q-Park (pay as you go) opt-in events posted to tollEvents. */
val TravelViewModel.payAsYouGoEffects: LiveData<Any>
    get() = tollEvents.valuesOf(Any::class.java)
