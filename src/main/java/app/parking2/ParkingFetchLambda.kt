/*
 * Builds a suspend lambda that runs the fetcher on the zone taken from its current ZoneParams
 * state.
 */
package app.parking2

import kotlinx.coroutines.CoroutineScope

/**
 * The state is cast when the lambda runs, so any state other than ZoneParams throws
 * ClassCastException then.
 */
fun InitializationLambda(parkingRepository: ParkingOptionsFetcher): suspend CoroutineScope.() -> Any? = {
    parkingRepository.execute((parkingRepository.currentState() as ZoneParams).zone)
}
