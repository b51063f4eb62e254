package longmap

/**
 * The layout of an open-addressing map's metadata: one byte per slot, eight to a long; 0x80 marks
 * an empty slot, 0xFE a deleted one, 0xFF the sentinel after the last slot, and a byte with the
 * high bit clear a slot in use (the low 7 bits of the key's hash).
 */
object ScatterHelpers {
    const val EMPTY: Long = 0x80L
    const val DELETED: Long = 0xFEL
    const val SENTINEL: Long = 0xFFL
    const val ALL_EMPTY: Long = -0x7f7f7f7f7f7f7f80L

    /** The metadata of a map with no slots: the sentinel alone. */
    @JvmField
    val EMPTY_GROUP = longArrayOf(-0x7f7f7f7f7f7f7f01L, -1L)

    /** The slots needed so that [capacity] entries fit under the 7/8 load factor. */
    @JvmStatic
    fun unloadedCapacity(capacity: Int): Int = if (capacity == 7) 8 else capacity + (capacity - 1) / 7

    /** The entries that fit in [capacity] slots under the 7/8 load factor. */
    @JvmStatic
    fun loadedCapacity(capacity: Int): Int = if (capacity == 7) 6 else capacity - capacity / 8

    /** The smallest 2^n - 1 at or above [n]. */
    @JvmStatic
    fun normalizeCapacity(n: Int): Int = if (n > 0) -1 ushr Integer.numberOfLeadingZeros(n) else 0
}
