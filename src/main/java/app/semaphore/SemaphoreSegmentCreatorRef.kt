/*
 * A function reference, published as INSTANCE under the name createSegment. Its invoke converts
 * any Number id to long and creates a SemaphoreSegment after the given previous segment, which may
 * be null.
 */
package app.semaphore

import kotlin.jvm.internal.FunctionReferenceImpl

class SemaphoreSegmentCreatorRef(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), (Any?, Any?) -> Any? {
    override fun invoke(id: Any?, prev: Any?): Any? {
        val longValue = (id as Number).toLong()
        return SemaphoreSegment(longValue, prev as SemaphoreSegment?, 0)
    }

    companion object {
        @JvmField
        val INSTANCE = SemaphoreSegmentCreatorRef(
            2, SemaphoreKt::class.java, "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1
        )
    }
}
