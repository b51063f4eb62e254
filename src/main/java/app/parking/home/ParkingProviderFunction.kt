/*
 * Supplies an object for the EasyTrip fragment: mode 1 builds a fresh BarrierCarParkAdapter, and
 * any other mode returns the fragment's view model factory.
 */
package app.parking.home

import app.briralio.BarrierCarParkAdapter

class ParkingProviderFunction(
    val host: EasyTripFragment,
    val mode: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when(mode) {
            // Each call creates a new adapter that reports selections to onNearbyParkingSelected.
            1 -> BarrierCarParkAdapter(host::onNearbyParkingSelected)
            else -> {
                host.viewModelFactory
            }
        }
    }
}
