package app.parking2

import kotlinx.coroutines.CoroutineScope

/**
 * Throws ClassCastException unless the current state is ZoneParams.
 */
fun InitializationLambda(parkingRepository: ParkingRepository): suspend CoroutineScope.() -> Any? = {
    ParkingRepository.fetchParkingOptions(parkingRepository, (parkingRepository.currentState() as ZoneParams).zone)
}
