/*
 * Loads tags through UserOrderTagUseCase, but returns TagsIdle instead of starting a second
 * request while its running flag is set.
 */
package app.parking2

import kotlinx.coroutines.CoroutineScope

class UserOrderTagLambda(private val owner: UserOrderTagUseCase) : suspend (CoroutineScope) -> ViewBase {
    override suspend fun invoke(scope: CoroutineScope): ViewBase {
        // Skip while a request is already running
        if (owner.running) {
            return TagsIdle
        }
        return owner.orderTag()
    }
}
