package app.map.events

import app.di.MapItem
import app.parking.callbacks.Action2 as GoAction
import com.belrimex.brireza.models.state.State

// The actions the mobility map (GoFragment and its handlers) sends to MobilityHomeViewModel.onAction,
// and the events the view model posts back on tripEvents, pitstopSteps and pitstopScreenState.

/** No operator filter is selected any more. */
object ClearSelectedOperators : GoAction()

/** Neither a transport type nor an operator filter is selected any more. */
object ClearAllFilters : GoAction()

/** Loads the user's active trip, if any. */
object LoadActiveTrip : GoAction()

/** Asks for the Bleeper bikes' status while the Bleeper filter is selected. */
object CheckBleeperStatus : GoAction()

/** Shows the pitstop screen for the active trip (snapshot, duration, bike). */
object ShowPitstopDetails : GoAction()

/** Reloads the active Bleeper trip while the Bleeper filter is selected. */
object RefreshBleeperTrip : GoAction()

/** Stops the trip timer and keeps the duration so far. */
object SaveTripDuration : GoAction()

/** Starts the trip timer again when it is not running. */
object ResumeTripTimer : GoAction()

/** Starts a pitstop for the active trip's bike. */
object StartPitstop : GoAction()

/**
 * The trip the map showed has ended (locked, its photo sent): the trip timer stops and the map
 * goes back to browsing (RegisteredTripEnd or GuestTripEnd). loadActiveTrip sends it when the
 * backend no longer holds the trip.
 */
object EndTrip : GoAction()

/** The main action with location and camera in place: the unlock screen opens (PitstopActiveMode). */
object OpenUnlock : GoAction()

/** Only the free assets with these ids are shown; an empty list shows all. */
data class SetFreeAssets(val assets: List<String>) : GoAction()

/** The map item the user selected, or null when the selection is cleared. */
data class SelectAsset(val asset: MapItem?) : GoAction()

/** The trip of a registered user ended. */
object RegisteredTripEnd : State()

/** The trip of a guest ended. */
object GuestTripEnd : State()

/** Whether the Bleeper bike info is shown for the selected bike. */
data class BleeperResult(val bleeper: Boolean) : State()

/** A pitstop is being started ([isLoading]) or the start has finished. */
data class PitstopLoadingEvent(val isLoading: Boolean) : PitstopEvent()

/**
 * A pitstop asked for the bike [PitstopInitiated.assetId] whose lock steps the user still sees: the
 * map (UiEventHandler 23) snapshots itself and opens the pitstop info or lock-bike dialog.
 */
typealias PitstopLockSteps = PitstopInitiated

/** The trip is being resumed after a pitstop, or the resume has finished: the same loading event. */
typealias PitstopResumeLoading = PitstopLoadingEvent

/** The trip was resumed after a pitstop; the pitstop screen closes when [shouldNavigate]. */
data class PitstopNavigateBackEvent(val shouldNavigate: Boolean) : PitstopEvent()

/** Whether a pitstop is active; while none is, the trip runs on. */
data class PitstopActiveChanged(val isActive: Boolean) : TripState() {
    override val inProgress: Boolean get() = !isActive
}
