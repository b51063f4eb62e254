/*
 * Collects what the channel yields into a ScopedCollector tied to the use case and the calling
 * scope.
 */
package app.compose.lambdas

import kotlinx.coroutines.CoroutineScope
class CollectLambda(
    val useCase: PagingFlow,
    val channel: zb.e_2<Any?>
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        Ab.g0_2.i(channel).collect(ScopedCollector(useCase, scope))
    }
}
