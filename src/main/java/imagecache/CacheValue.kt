package imagecache

import android.graphics.Bitmap

/** A memory cache hit: the bitmap and the extras stored with it. */
class CacheValue(@JvmField val bitmap: Bitmap, @JvmField val extras: Map<*, *>?)
