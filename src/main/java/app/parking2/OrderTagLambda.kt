package app.parking2

import kotlinx.coroutines.CoroutineScope

class OrderTagLambda(private val owner: AddTagUseCase) {
    internal suspend operator fun invoke(scope: CoroutineScope): AddTagResult {
        // Skip while a request is already running
        if (owner.running) {
            // A busy use case returns AddTagInProgress instead of starting another call.
            return AddTagInProgress
        }
        return owner.runInternal()
    }
}
