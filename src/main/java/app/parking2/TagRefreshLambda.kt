package app.parking2

import kotlinx.coroutines.CoroutineScope

class TagRefreshLambda(private val owner: TagRefreshUseCase) {
    /**
     * This lambda adds no running check before delegating to runInternal.
     */
    internal suspend operator fun invoke(scope: CoroutineScope): Any? = owner.runInternal()
}
