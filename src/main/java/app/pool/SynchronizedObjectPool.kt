/*
 * SimplePool whose acquire and release both run under one private lock, so calls from different
 * threads never interleave.
 */
package app.pool

import androidx.core.util.Pools.SimplePool as ObjectPool

class SynchronizedObjectPool(poolSize: Int) : ObjectPool<Any>(poolSize) {
    private val lock = Any()

    override fun acquire(): Any? {
        synchronized(lock) {
            // Returns null when the pool is empty.
            return super.acquire()
        }
    }

    override fun release(instance: Any): Boolean {
        synchronized(lock) {
            // Returns false when the pool is full. Releasing an instance already pooled throws
            // IllegalStateException.
            return super.release(instance)
        }
    }
}
