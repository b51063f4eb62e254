/*
 * Action that asks for the current screen to be tracked. screenClass is fixed to the same text, so
 * every instance equals every other and all instances share one hash.
 */
package app.parking.nav

import app.parking.callbacks.Action2

class TrackCurrentScreen() : Action2() {
    val screenClass = "ParkingFragment"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackCurrentScreen) return false

        if (screenClass != other.screenClass) return false

        return true
    }

    override fun hashCode(): Int {
        return screenClass.hashCode()
    }

    override fun toString(): String {
        return "TrackCurrentScreen(screenClass=$screenClass)"
    }
}
