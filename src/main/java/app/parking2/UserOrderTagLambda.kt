package app.parking2

import kotlinx.coroutines.CoroutineScope

class UserOrderTagLambda(private val owner: UserOrderTagUseCase) {
    internal suspend operator fun invoke(scope: CoroutineScope): ViewBase {
        // Skip while a request is already running
        if (owner.running) {
            return UserOrderTagInProgress
        }
        // orderTag sets running on entry and clears it in finally.
        return owner.orderTag()
    }
}
