/*
 * Returns FetchInProgress while the use case already has a fetch running; otherwise it runs
 * fetchNorsavexData and returns its result.
 */
package app.parking2

import kotlinx.coroutines.CoroutineScope

class NorsavexDataLambda(private val norsavexUseCase: NorsavexDataUseCase) : suspend (CoroutineScope) -> ApiResultBase2 {
	override suspend fun invoke(scope: CoroutineScope): ApiResultBase2 {
		if (norsavexUseCase.fetching) return FetchInProgress
		return norsavexUseCase.fetchNorsavexData()
	}
}
