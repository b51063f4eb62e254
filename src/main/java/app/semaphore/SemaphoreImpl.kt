package app.semaphore

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.coroutines.sync.Semaphore

/**
 * A lock for coroutines that one owner holds at a time: [lock] suspends until it is free and
 * records the owner, [release] frees it for the next waiter and must come from the owner that
 * holds it. [owner] is that holder, or NO_OWNER while the lock is free.
 */
class SemaphoreImpl(locked: Boolean) {

    @Volatile
    @JvmField
    var owner: Any? = if (locked) null else NO_OWNER

    private val permits = Semaphore(1, if (locked) 1 else 0)

    suspend fun lock(owner: Any?) {
        permits.acquire()
        updater.set(this, owner)
    }

    fun release(owner: Any?) {
        val current = updater.get(this)
        check(current !== NO_OWNER) { "This mutex is not locked" }
        check(current === owner || owner == null) { "This mutex is locked by $current, but $owner is expected" }
        updater.set(this, NO_OWNER)
        permits.release()
    }

    companion object {
        private val NO_OWNER = Any()

        @JvmField
        val updater: AtomicReferenceFieldUpdater<SemaphoreImpl, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(SemaphoreImpl::class.java, Any::class.java, "owner")
    }
}
