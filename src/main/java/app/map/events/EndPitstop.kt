package app.map.events

import app.parking.callbacks.Action2 as GoAction

/**
 * The user ends the pitstop from the pitstop screen's button (ClickRouter 13): MobilityHomeViewModel
 * shows the resume loading state and ends the pitstop, resuming the trip.
 */
object EndPitstop : GoAction() {
    override fun toString(): String = "EndPitstop"
}
