package imagecache

/**
 * A decoded resource in use: whether it may be cached, whether it may be recycled, its [key] and
 * the [listener] told when it is released.
 */
class CachedResource(
    @JvmField val resource: Any,
    @JvmField val cacheable: Boolean,
    @JvmField val recyclable: Boolean,
    @JvmField val key: CacheKey,
    @JvmField val listener: ReleaseListener,
)
