/*
 * Returns ActiveStateDone while loading is set, otherwise fetches the active trip.
 */
package app.parking2

suspend fun ActiveTripLoader.activeState(): ActiveStateValue = when {
	loading -> ActiveStateDone
	else -> fetchActiveTrip()
}
