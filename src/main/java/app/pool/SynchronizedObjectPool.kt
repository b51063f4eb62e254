package app.pool

import pools.ObjectPool

/**
 * Acquire and release both hold one private lock, so threads take turns on the pool.
 */
class SynchronizedObjectPool(poolSize: Int) : ObjectPool(poolSize) {
    private val lock = Any()

    override fun acquire(): Any? {
        synchronized(lock) {
            return super.acquire()
        }
    }

    override fun release(instance: Any): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }
}
