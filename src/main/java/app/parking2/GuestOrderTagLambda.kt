/*
 * Runs the guest tag order through GuestOrderTagUseCase, but returns GuestOrderTagInProgress
 * without calling it while the running flag is set.
 */
package app.parking2

import kotlinx.coroutines.CoroutineScope

class GuestOrderTagLambda(private val owner: GuestOrderTagUseCase) : suspend (CoroutineScope) -> MenuBase {
    override suspend fun invoke(scope: CoroutineScope): MenuBase {
        // Skip while a request is already running
        if (owner.running) {
            return GuestOrderTagInProgress
        }
        return owner.orderTag()
    }
}
