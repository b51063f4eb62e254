/*
 * Exposes a SharedFlow as a plain Flow; every collect call subscribes a SubscribedFlowCollector
 * wrapping the caller's collector together with the sink block.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SubscribedFlowCollector

class SafeFlowCollector<T>(
    @JvmField val upstream: SharedFlow<T>,
    @JvmField val sink: suspend FlowCollector<T>.() -> Unit,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(SubscribedFlowCollector(collector, sink))
    }
}
