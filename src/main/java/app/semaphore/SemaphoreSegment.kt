package app.semaphore

import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.atomic.AtomicReferenceArray

/**
 * One segment of a semaphore's queue of waiting coroutines: [SEGMENT_SIZE] cells, the ones
 * numbered from id * SEGMENT_SIZE, linked to the segment before ([prev]) and after ([next]);
 * [pointers] counts the queue ends (head and tail) that point at it, which keep it from being
 * dropped.
 */
class SemaphoreSegment(val id: Long, prev: SemaphoreSegment?, pointers: Int) {

    val prev = AtomicReference(prev)

    val next = AtomicReference<SemaphoreSegment?>(null)

    val cells = AtomicReferenceArray<Any?>(SEGMENT_SIZE)

    val pointers = AtomicInteger(pointers)

    companion object {
        const val SEGMENT_SIZE = 16
    }
}

/** The semaphore's functions that its segment creators refer to. */
object SemaphoreKt {

    /** A new, empty segment [id] after [prev]; no queue end points at it yet. */
    @JvmStatic
    fun createSegment(id: Long, prev: SemaphoreSegment?): SemaphoreSegment = SemaphoreSegment(id, prev, 0)
}
