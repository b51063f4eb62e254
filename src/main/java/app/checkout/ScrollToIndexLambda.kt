/*
 * Suspending callback, passed to a coroutine launch, that animates the stored lazy list until the
 * item at the stored index is in view.
 */
package app.checkout

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

internal class ScrollToIndexLambda(
    private val listState: LazyListState,
    private val index: Int
) : suspend (CoroutineScope) -> Unit {
    public override suspend operator fun invoke(p1: CoroutineScope) {
        listState.animateScrollToItem(index)
    }

}
