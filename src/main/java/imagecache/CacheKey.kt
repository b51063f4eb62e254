package imagecache

/** Glide's resource key, under the name the cache holders use for it. */
typealias CacheKey = com.bumptech.glide.load.Key
