package app.parking2

import kotlinx.coroutines.CoroutineScope

public class ParkingSessionLambda(private val useCase: SessionTokenCreator) : suspend (CoroutineScope) -> Any {
    /** The same call, as the block a coroutine context switch runs. */
    override suspend fun invoke(scope: CoroutineScope): Any = invoke()

    /**
     * No running check here; every invocation calls createSessionToken.
     */
    public suspend operator fun invoke(): Any =
        useCase.execute(useCase.params())
}
