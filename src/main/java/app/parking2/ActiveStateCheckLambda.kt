package app.parking2

import kotlinx.coroutines.CoroutineScope

/**
 * Skips fetchParkingMessage while loading, answering ActiveStateCheckDone straight away.
 */
suspend fun ParkingMessageLoader.activeStateCheck(): AlertBase = when {
	loading -> ActiveStateCheckDone
	else -> fetchParkingMessage()
}

/** Starts the pitstop, as the block a coroutine context switch runs (see activeStateCheck). */
class ActiveStateCheckLambda(private val owner: ParkingMessageLoader) : suspend (CoroutineScope) -> AlertBase {
	override suspend fun invoke(scope: CoroutineScope): AlertBase = owner.activeStateCheck()
}
