package app.parking2

import kotlinx.coroutines.CoroutineScope

public class FetchTollTagsLambda(private val useCase: FeatureNorsavexFetcher) : suspend (CoroutineScope) -> FeatureNorsavexResult {
    /** The same call, as the block a coroutine context switch runs. */
    override suspend fun invoke(scope: CoroutineScope): FeatureNorsavexResult = invoke()

    /**
     * Delegates directly; unlike UpdateTagLambda, overlapping calls are not skipped.
     */
    public suspend operator fun invoke(): FeatureNorsavexResult =
        useCase.execute(useCase.params)
}
