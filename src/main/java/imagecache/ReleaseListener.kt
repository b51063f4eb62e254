package imagecache

/** Told when an active resource is no longer in use, so it can go to the memory cache. */
interface ReleaseListener {
    fun onResourceReleased(key: CacheKey, resource: CachedResource)
}
