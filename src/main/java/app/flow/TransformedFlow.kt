package app.flow

import app.map2.FetchOffersAtLocation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Runs [onStart] (the log of the location the offers are fetched for) when collection starts,
 * then passes on every value of [upstream] unchanged (UiCallback kind 7).
 */
class TransformedFlow(
    private val upstream: Flow<*>,
    private val onStart: FetchOffersAtLocation
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        onStart(null)
        upstream.collect { value -> collector.emit(value) }
    }
}
