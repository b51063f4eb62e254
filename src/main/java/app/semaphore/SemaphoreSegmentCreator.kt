/*
 * A two-argument function reference that builds a SemaphoreSegment from an id and the previous
 * segment, which may be null. INSTANCE describes it as createSegment taking a long and a segment,
 * and any Number id is converted with toLong.
 */
package app.semaphore

import kotlin.jvm.internal.FunctionReferenceImpl

class SemaphoreSegmentCreator(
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
        val INSTANCE = SemaphoreSegmentCreator(
            2, SemaphoreKt::class.java, "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1
        )
    }
}
