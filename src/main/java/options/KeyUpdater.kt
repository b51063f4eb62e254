package options

import java.security.MessageDigest

/**
 * Adds an option's value to a cache key's digest (the role of Glide's Option.CacheKeyUpdater);
 * [option] is the option's value, which may be null.
 */
interface KeyUpdater {
    fun update(keyBytes: ByteArray, option: Any?, digest: MessageDigest)
}
