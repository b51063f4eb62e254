package app.parking2

/**
 * Skips fetchParkingMessage while loading, answering ActiveStateCheckDone straight away.
 */
suspend fun ParkingMessageLoader.activeStateCheck(): ActiveStateCheck = when {
	loading -> ActiveStateCheckDone
	else -> fetchParkingMessage()
}
