/*
 * Runs AddTagUseCase.addTag, but returns AddTagInProgress without calling it while the use case's
 * inProgress flag is set.
 */
package app.parking2

import kotlinx.coroutines.CoroutineScope

class OrderTagLambda(private val owner: AddTagUseCase) : suspend (CoroutineScope) -> AddTagResult {
    override suspend fun invoke(scope: CoroutineScope): AddTagResult {
        // Skip while a request is already running
        if (owner.inProgress) {
            return AddTagInProgress
        }
        return owner.addTag()
    }
}
