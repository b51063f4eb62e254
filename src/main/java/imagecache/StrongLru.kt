package imagecache

import app.bridge.TaggedHolder
import cache.BoundedCache
import coil.memory.MemoryCache

/**
 * The strong cache's LRU: bitmaps sized in bytes; one pushed out for room moves to the weak cache
 * held in [owner] (its first value).
 */
class StrongLru(maxSize: Int, private val owner: TaggedHolder) : BoundedCache(maxSize) {

    override fun sizeOf(key: Any?, value: Any?): Int = (value as CachedBitmap).size

    override fun entryRemoved(evicted: Boolean, key: Any?, oldValue: Any?, newValue: Any?) {
        val old = oldValue as CachedBitmap
        (owner.first as WeakBitmapCache).set(key as MemoryCache.Key, old.bitmap, old.extras, old.size)
    }
}
