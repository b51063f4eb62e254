package app.parking.nav

/**
 * The vehicles could not be fetched and none is stored: the parking start screen has no vehicle
 * to offer, only adding one.
 */
object EmptyVehiclesState : VehicleScreenState() {
    override fun toString(): String = "EmptyVehiclesState"
}
