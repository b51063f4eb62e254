package app.map.events

import app.parking.callbacks.Action2 as GoAction

/**
 * Whether a trip is running while the operator chips are shown (GoResultHandler): the view model
 * then narrows the vendor filter to the trip's bikes.
 */
data class ActiveTripState(val active: Boolean) : GoAction()
