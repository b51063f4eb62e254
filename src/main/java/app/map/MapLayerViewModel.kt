/*
 * Turns actions passed to handleAction into one-off events on state and a persistent ParkingStatus
 * on stateLiveData. Several branches end in postDisabilityEvent, which converts the action's
 * isCarParkLocation flag into a DisabilityParkingEnabled or DisabilityParkingDisabled event.
 * LoadMap keeps a single job that collects the database's map layer flow, re-posting that event
 * for each emission and cancelling any earlier collector first. Ticket lookups run on
 * Dispatchers.IO, and their results are set on state back in viewModelScope.
 */
package app.map

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.di.TicketRepository
import app.network.BaseViewModel
import app.parking.SingleEventLiveData
import app.parking.UserPrefs
import app.parking.callbacks.Action2
import app.parking.nav.ParkingStatus
import app.parking.nav.DisabilityParkingDisabled
import app.parking.nav.DisabilityParkingEnabled
import com.belrimex.brireza.models.state.State
import map.LoadMap
import app.parking2.ActiveTicketsFetcher
import com.belrimex.brireza.db.BrireZaDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MapLayerViewModel(
    private val ticketUseCase: ActiveTicketsFetcher,
    private val ticketStore: TicketRepository,
    private val database: BrireZaDb
) : BaseViewModel() {

    /**
     * Starts as DEFAULT and is written with postValue, so updateStatus can be called from any
     * thread.
     */
    val stateLiveData = MutableLiveData<ParkingStatus>().also { it.value = ParkingStatus.DEFAULT }

    val state by lazy { SingleEventLiveData<State>() }

    /**
     * Holds the current LoadMap collector, so that a later LoadMap cancels it and at most one
     * collector runs at a time.
     */
    private var mapLayerJob: Job? = null

    fun handleAction(action: Action2) {
        when (action) {

            is FetchMapPins ->
                postDisabilityEvent(action.isCarParkLocation)

            is MapPinCalloutUpdated ->
                state.value = UpdateCarPinVisibility(
                    action.hideCarPin
                )

            is LoadMap -> {
                // Re-post the disability layer state whenever the map layers change
                mapLayerJob?.cancel()
                mapLayerJob = viewModelScope.launch {
                    // Each emission re-posts the enabled value taken from this action. The emitted
                    // layers are not read. Collection lasts as long as the flow keeps emitting, until
                    // the next LoadMap, or until viewModelScope is cleared.
                    database.mapLayerDao()
                        .getAll()
                        .collectLatest {
                            postDisabilityEvent(action.isCarParkLocation)
                        }
                }
            }

            Idle.INSTANCE -> viewModelScope.launch {
                // Refresh the tickets only for registered devices without an active ticket
                if (UserPrefs.isDeviceRegistered()) {
                    // A registered device that already has an active ticket gets no event.
                    // Otherwise a progress indicator brackets the refresh: ShowProgress(true) is
                    // posted, the tickets are refreshed, then ShowProgress(false) is posted.
                    if (withContext(Dispatchers.IO) { ticketStore.hasActiveTicket() }) {
                        // ignore
                    } else {
                        state.value = ShowProgress(true)
                        withContext(Dispatchers.IO) { ticketUseCase.refreshActiveTickets() }
                        state.value = ShowProgress(false)
                    }
                }
            }

            LookupActiveTicket ->
                viewModelScope.launch {
                    // A null result posts nothing. Any found ticket posts ActiveTicketFound.
                    withContext(Dispatchers.IO) { ticketStore.findActiveTicket() }
                        ?.let { state.value = ActiveTicketFound }
                }

            is CheckOffStreetState ->
                if (!UserPrefs.isDeviceRegistered()) {
                    // The status depends on whether either OSP flag is set. updateStatus can still
                    // swap the result: for example, an unregistered device with one OSP flag set
                    // picks LOGGED_OUT_AND_ACTIVE_OSP, but if isRegistered is false, LOGGED_OUT is
                    // posted instead.
                    when {
                        !UserPrefs.isEasyTripOsp() && !UserPrefs.isQParkOsp() -> updateStatus(ParkingStatus.LOGGED_OUT_AND_INACTIVE_OSP)
                        else -> updateStatus(ParkingStatus.LOGGED_OUT_AND_ACTIVE_OSP)
                    }
                    postDisabilityEvent(action.isCarParkLocation)
                } else {
                    when {
                        !UserPrefs.isEasyTripOsp() && !UserPrefs.isQParkOsp() -> updateStatus(ParkingStatus.INACTIVE_OSP)
                        else -> updateStatus(ParkingStatus.ACTIVE_OSP)
                    }
                    postDisabilityEvent(action.isCarParkLocation)
                }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Launches in viewModelScope so the value is set on the main thread, even when this is called
     * from elsewhere.
     */
    fun postDisabilityEvent(enabled: Boolean) {
        viewModelScope.launch {
            state.value = if (enabled) DisabilityParkingEnabled else DisabilityParkingDisabled
        }
    }

    /**
     * isRegistered is checked separately from the isDeviceRegistered checks in handleAction.
     * Because postValue is used, several calls made before the main thread runs deliver only the
     * last value.
     */
    fun updateStatus(status: ParkingStatus) {
        if (UserPrefs.isRegistered()) {
            stateLiveData.postValue(status)
        } else {
            stateLiveData.postValue(ParkingStatus.LOGGED_OUT)
        }
    }
}
