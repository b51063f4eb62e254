/*
 * Running-fold collector: the shared ref holds the accumulated value and starts at the NO_VALUE
 * sentinel. Each emission is combined with it by transform, and the new total is stored back in
 * the ref and passed downstream.
 */
package app.compose.lambdas

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class ReferenceAccumulatingCollector : FlowCollector<Any?> {

    val stateRef: Ref.ObjectRef<Any?>
    val transform: suspend (Any?, Any?) -> Any?
    val downstream: FlowCollector<Any?>

    constructor (
        stateRef: Ref.ObjectRef<Any?>,
        transform: suspend (Any?, Any?) -> Any?,
        downstream: FlowCollector<Any?>) {
        this.stateRef = stateRef
        this.transform = transform
        this.downstream = downstream
    }

    override suspend fun emit(value: Any?) {
        val previous = stateRef.element
        stateRef.element = if (previous === PagingInternals.NO_VALUE) {
            // This is the first emission, use the first element directly
            value
        } else {
            // Combine with accumulated state
            transform(previous, value)
        }
        // Every intermediate total goes downstream, e.g. values 1, 2, 3 folded with addition emit
        // 1, 3, 6.
        downstream.emit(stateRef.element)
    }
}
