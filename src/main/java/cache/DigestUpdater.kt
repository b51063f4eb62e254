package cache

import java.security.MessageDigest

/** Adds a key and one option value to a cache key's digest. */
interface DigestUpdater {
    fun updateDigest(key: ByteArray, item: Any?, digest: MessageDigest)
}
