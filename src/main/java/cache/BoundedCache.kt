package cache

/**
 * A least-recently-used cache bounded by the total size of its entries (each entry's size is
 * [sizeOf]); [lock] guards it. Putting past [maxSize] evicts the least recently used entries.
 */
abstract class BoundedCache(maxSize: Int) {
    @JvmField
    val lock = Any()

    private val map = LinkedHashMap<Any?, Any?>(0, 0.75f, true)

    var maxSize: Int = maxSize
        private set

    var size: Int = 0
        private set

    protected abstract fun sizeOf(key: Any?, value: Any?): Int

    /** Told of each entry that leaves the cache; [evicted] is true when it was pushed out for room. */
    protected open fun entryRemoved(evicted: Boolean, key: Any?, oldValue: Any?, newValue: Any?) {}

    fun get(key: Any?): Any? = synchronized(lock) { map[key] }

    fun put(key: Any?, value: Any?): Any? {
        val previous = synchronized(lock) {
            size += sizeOf(key, value)
            val old = map.put(key, value)
            if (old != null) {
                size -= sizeOf(key, old)
            }
            old
        }
        if (previous != null) {
            entryRemoved(false, key, previous, value)
        }
        trimToSize(maxSize)
        return previous
    }

    fun remove(key: Any?): Any? {
        val previous = synchronized(lock) {
            val old = map.remove(key)
            if (old != null) {
                size -= sizeOf(key, old)
            }
            old
        }
        if (previous != null) {
            entryRemoved(false, key, previous, null)
        }
        return previous
    }

    /** Evicts the least recently used entries until the total is at most [target]; -1 empties the cache. */
    fun trimToSize(target: Int) {
        while (true) {
            val eldest = synchronized(lock) {
                if (size <= target || map.isEmpty()) {
                    return
                }
                val entry = map.entries.iterator().next()
                map.remove(entry.key)
                size -= sizeOf(entry.key, entry.value)
                entry
            }
            entryRemoved(true, eldest.key, eldest.value, null)
        }
    }
}
