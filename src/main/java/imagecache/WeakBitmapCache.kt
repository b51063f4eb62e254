package imagecache

import android.graphics.Bitmap
import coil.memory.MemoryCache

/** The memory cache that holds bitmaps weakly: those too large for, or evicted from, the strong one. */
interface WeakBitmapCache {
    fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<*, *>?, size: Int)
}
