package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A step of the offers query flow (UiCallback kind 7), picked by [kind]: 0 passes on the rows the
 * query emits, skipping a null result; 2 passes on a list only when it differs from the one
 * before, since the query emits again on every change to its tables.
 */
class OffersFlow(private val upstream: Flow<*>, private val kind: Int = 0) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> upstream.collect { rows ->
                if (rows != null) collector.emit(rows)
            }
            2 -> {
                var emitted = false
                var last: Any? = null
                upstream.collect { rows ->
                    if (!emitted || rows != last) {
                        emitted = true
                        last = rows
                        collector.emit(rows)
                    }
                }
            }
            else -> throw IllegalArgumentException("No offers flow of kind $kind")
        }
    }
}
