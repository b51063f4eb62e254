package goactions

import app.map.events.CheckBleeperStatus
import app.map.events.ClearAllFilters
import app.map.events.LoadActiveTrip
import app.map.events.RefreshBleeperTrip
import app.map.events.ResumeTripTimer
import app.map.events.SetAllSelectedOperators
import app.map.events.OpenUnlock
import app.parking.callbacks.Action2 as GoAction

// The names GoFragment sends to MobilityHomeViewModel.onAction, joined to the actions the view
// model handles (app/map/events).

/** No operator filter is selected any more. */
typealias ClearSelectedOperators = app.map.events.ClearSelectedOperators

/** The transport type is cleared, and with it the operator filters chosen for it. */
typealias ClearSelectedTransportType = ClearAllFilters

/** Only the operators with these ids are shown; an empty list shows all. */
fun SetSelectedFilters(filters: List<String>): GoAction = SetAllSelectedOperators(ArrayList(filters))

/** Reloads the user's active trip when the map opens; the trip shows through tripDetails. */
@Suppress("UNUSED_PARAMETER")
fun CheckActiveTrip(tripId: String?): GoAction = LoadActiveTrip

/** Asks for the current status of the Bleeper bikes on the map. */
val ObserveVehicleUpdates: GoAction get() = CheckBleeperStatus

/** Reloads the active Bleeper trip, so a trip that ended meanwhile is dropped. */
val ProcessCompletedTransports: GoAction get() = RefreshBleeperTrip

/** Restarts the trip timer of a trip still running when the map opens again. */
val ListenUniversalLink: GoAction get() = ResumeTripTimer

/**
 * The main action once the terms, location and camera are in place (GoFragment.handleMainAction):
 * the unlock screen opens straight at the code scanner, as it does after the camera is granted.
 */
val ShowBikeInfo: GoAction get() = OpenUnlock
