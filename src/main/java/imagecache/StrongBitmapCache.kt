package imagecache

import android.graphics.Bitmap
import coil.memory.MemoryCache

/** The memory cache that holds bitmaps strongly, up to its size limit. */
interface StrongBitmapCache {
    fun get(cacheKey: MemoryCache.Key): CacheValue?

    fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<*, *>?)

    /** Shrinks the cache for the system's memory [level] (ComponentCallbacks2 trim levels). */
    fun trimMemory(level: Int)
}
