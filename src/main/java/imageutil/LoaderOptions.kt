package imageutil

/** The image loader's own options, at their defaults. */
class LoaderOptions(
    @JvmField val addLastModifiedToFileCacheKey: Boolean = true,
    @JvmField val networkObserverEnabled: Boolean = true,
    @JvmField val respectCacheHeaders: Boolean = true,
    @JvmField val bitmapFactoryMaxParallelism: Int = 4,
)
