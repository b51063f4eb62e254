// Stand-in for androidx.paging's internal PageFetcherSnapshot (one generation of a paged flow) and
// its state holder (PageFetcherSnapshotState.Holder: the snapshot state behind a Mutex), as far as
// app.compose.lambdas.SuspendingLoadLambda reads them: the source load states, read under the lock.
package app.compose.lambdas

import kotlinx.coroutines.sync.Mutex

/** One generation of a paged flow (PageFetcherSnapshot); [loadState] is its state holder. */
class PagingFlow(val loadState: PagingFlowStateHolder = PagingFlowStateHolder())

/** The generation's state, read and written only while [semaphore] is held. */
class PagingFlowStateHolder(val flow: PagingFlowState = PagingFlowState()) {
    val semaphore: Mutex = Mutex()
}

/** The generation's state (PageFetcherSnapshotState); [loads] holds the source load states. */
class PagingFlowState {
    val loads = LoadStateHistory()
}
