package imagecache

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

/**
 * A weak reference to an active resource, queued when the resource is no longer reachable; it
 * keeps the key and, for a cacheable resource, the resource itself.
 */
class ResourceRef(
    @JvmField val key: CacheKey,
    entry: CachedResource,
    queue: ReferenceQueue<Any?>,
) : WeakReference<Any?>(entry, queue) {
    @JvmField
    val cacheable: Boolean = entry.cacheable

    @JvmField
    var resource: Any? = if (entry.cacheable) entry.resource else null
}
