/*
 * Emits one load-state event holding a snapshot of the paging flow's load history, taken while the
 * state's lock is held.
 */
package app.compose.lambdas

import kotlinx.coroutines.flow.FlowCollector

class SuspendingLoadLambda(
    val pagingFlow: PagingFlow
) {

    suspend operator fun invoke(collector: FlowCollector<LoadStateEvent<Nothing>>) {
        val state = pagingFlow.loadState
        state.semaphore.lock()
        val result =
            try {
                state.flow.loads.snapshot()
            } finally {
                // Unlocking in finally keeps the lock from staying held when the snapshot throws.
                state.semaphore.unlock()
            }
        collector.emit(
            LoadStateEvent(result, null)
        )
    }
}
