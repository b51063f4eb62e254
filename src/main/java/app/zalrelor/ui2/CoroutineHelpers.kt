package app.zalrelor.ui2

import app.flow.Host
import app.flow.Machine
import app.flow.Phase
import app.flow.internal.ContextBlock
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * Runs lambda through the host inside a ContextBlock carrying the caller's coroutine context.
 */
suspend fun runInContext(c: Host, lambda: suspend CoroutineScope.() -> Unit) {
    c.execute(
        ContextBlock(
            coroutineContext,
            lambda
        )
    )
}

// Repeats the Final transition as long as the latest items contain one that is done.
suspend fun notifyFinal(c: Machine) {
    // Starts from the current holder items, so an empty list or no done item means no transition
    // runs at all.
    var items = c.state.holder.items
    while (true) {
        if (!items.any { it.done }) {
            return
        }
        items = c.transition(Phase.Final).items
    }
}
