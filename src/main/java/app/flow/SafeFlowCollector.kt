package app.flow

import Ab.c0_2
import Ab.f0_2
import Ab.i
import Ab.x0_2
import K2.q_2

/**
 * Every collection builds a new wrapper around the given collector and [sink], so collections
 * share no wrapper state.
 */
class SafeFlowCollector<T>(
    @JvmField val upstream: f0_2<T>,
    @JvmField val sink: q_2,
) : c0_2<T> {
    override suspend fun b(collector: i<T>) {
        upstream.b(x0_2(collector, sink))
    }
}
