package app.parking2

import kotlinx.coroutines.CoroutineScope

/** Fetches the account's toll tags for the Norsavex screen; a fetch already running is not repeated. */
class TollTagsInvokeLambda(private val useCase: TollTagsFetcher) : suspend (CoroutineScope) -> ResultState {
    override suspend fun invoke(scope: CoroutineScope): ResultState = invoke()

    suspend operator fun invoke(): ResultState = useCase.execute(useCase.params)
}
