package app.parking2

import kotlinx.coroutines.CoroutineScope

public class UpdateTagLambda(private val useCase: UpdateTagUseCase) : suspend (CoroutineScope) -> TagResult {
    /** The same call, as the block a coroutine context switch runs. */
    override suspend fun invoke(scope: CoroutineScope): TagResult = invoke()

    public suspend operator fun invoke(): TagResult {
        // While an update is in flight, returns SkippedResult instead of a second request.
        if (useCase.isRunning) {
            return SkippedResult
        }

        return useCase.updateTag()
    }
}
