package prefs

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Wraps a transform that was handed over as a raw suspend function (value, continuation) so that
 * it can run as a DataStore update. The second argument is the slot of the enclosing call's
 * continuation, unused until the block runs.
 */
class UpdateTransform(
    private val transform: Function2<*, *, *>,
    private val continuation: Continuation<*>?,
) : suspend (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(current: Any?): Any? =
        suspendCoroutineUninterceptedOrReturn { cont ->
            (transform as Function2<Any?, Continuation<Any?>, Any?>).invoke(current, cont)
        }
}
