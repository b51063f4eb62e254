package app.parking.nav

import app.parking.callbacks.Action2

/**
 * Asks TravelViewModel to load the parking data (authorities, zones, car parks and accessible
 * parking); sent by AccessibleParkingFragment once it observes the accessible parking state, and
 * by the passes screen, whose renewal finds the pass's zone in allZones.
 */
object ParkingLoadEvent : Action2() {
    override fun toString(): String = "ParkingLoadEvent"
}
