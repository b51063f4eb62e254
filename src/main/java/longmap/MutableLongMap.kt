/*
 * A lookup hashes the key and starts at the slot picked by the hash's upper bits. It steps one
 * slot at a time until both the stored 7-bit hash and the key match, or an empty slot shows the
 * key is absent. set writes a new key into the first empty or deleted slot, growing the map first
 * once growthLimit reaches 0.
 */
package longmap

/**
 * A map from long keys to values, kept in open-addressing arrays: [metadata] (see
 * ScatterHelpers), [keys] and [values], with [capacity] slots (2^n - 1). [growthLimit] is how many
 * more entries fit before the arrays grow.
 */
class MutableLongMap {
    @JvmField var metadata: LongArray = ScatterHelpers.EMPTY_GROUP
    @JvmField var keys: LongArray = LongArrays.EMPTY
    @JvmField var values: Array<Any?> = arrayOfNulls(0)
    @JvmField var capacity: Int = 0
    @JvmField var size: Int = 0
    @JvmField var growthLimit: Int = 0

    fun initializeStorage(initialCapacity: Int) {
        // A positive request is rounded up to 2^n - 1, and to at least 7: asking for 10 gives 15
        // slots.
        val newCapacity = if (initialCapacity > 0) maxOf(7, ScatterHelpers.normalizeCapacity(initialCapacity)) else 0
        capacity = newCapacity
        metadata = if (newCapacity == 0) {
            ScatterHelpers.EMPTY_GROUP
        } else {
            // Holds one byte per slot plus the sentinel, padded to whole longs and all marked
            // empty. For 7 slots, (7+1+7+7) and not 7 is 16 bytes, which makes two longs.
            LongArray(((newCapacity + 1 + 7 + 7) and 7.inv()) shr 3).also { java.util.Arrays.fill(it, ScatterHelpers.ALL_EMPTY) }
        }
        if (newCapacity > 0) {
            // Masking with capacity can land on index capacity; both searches step past the
            // sentinel stored there.
            writeMetadata(newCapacity, ScatterHelpers.SENTINEL)
        }
        keys = LongArray(newCapacity)
        values = arrayOfNulls(newCapacity)
        // With 15 slots, 14 entries fit, minus those already held.
        growthLimit = ScatterHelpers.loadedCapacity(newCapacity) - size
    }

    operator fun get(key: Long): Any? {
        val index = findIndex(key)
        return if (index >= 0) values[index] else null
    }

    operator fun set(key: Long, value: Any?) {
        var index = findIndex(key)
        if (index < 0) {
            if (growthLimit <= 0) {
                grow()
            }
            index = findFreeSlot(key)
            // Reusing a deleted slot uses up no growth; only filling an empty slot does.
            if (readMetadata(index) == ScatterHelpers.EMPTY) {
                growthLimit--
            }
            writeMetadata(index, hash(key).toLong() and 0x7FL)
            keys[index] = key
            size++
        }
        values[index] = value
    }

    private fun hash(key: Long): Int = (key xor (key ushr 32)).toInt() * -0x3361d2af

    /**
     * Reads byte (index and 7) of long (index shr 3), starting from the low byte: slot 10 is byte
     * 2 of the second long.
     */
    private fun readMetadata(index: Int): Long = (metadata[index shr 3] shr ((index and 7) shl 3)) and 0xFFL

    private fun writeMetadata(index: Int, value: Long) {
        val shift = (index and 7) shl 3
        val word = index shr 3
        metadata[word] = (metadata[word] and (0xFFL shl shift).inv()) or (value shl shift)
    }

    private fun findIndex(key: Long): Int {
        if (capacity == 0) {
            return -1
        }
        val h = hash(key)
        val h2 = h.toLong() and 0x7FL
        var index = (h ushr 7) and capacity
        for (probe in 0 until capacity) {
            val slot = readMetadata(index)
            if (slot == ScatterHelpers.EMPTY) {
                return -1
            }
            if (slot == h2 && keys[index] == key) {
                return index
            }
            index = (index + 1) and capacity
        }
        return -1
    }

    private fun findFreeSlot(key: Long): Int {
        var index = (hash(key) ushr 7) and capacity
        while (readMetadata(index) < 0x80L || readMetadata(index) == ScatterHelpers.SENTINEL) {
            index = (index + 1) and capacity
        }
        return index
    }

    private fun grow() {
        val oldKeys = keys
        val oldValues = values
        val oldCapacity = capacity
        val oldMetadata = metadata
        // size is cleared so that initializeStorage counts growthLimit from an empty map; each
        // reinsert then adds the entry back. 7 slots grow to 15, and 15 grow to 31.
        size = 0
        initializeStorage(if (oldCapacity == 0) 7 else oldCapacity * 2 + 1)
        for (index in 0 until oldCapacity) {
            val slot = (oldMetadata[index shr 3] shr ((index and 7) shl 3)) and 0xFFL
            // Only slots in use, those with the high bit clear, are carried over.
            if (slot < 0x80L) {
                set(oldKeys[index], oldValues[index])
            }
        }
    }
}
