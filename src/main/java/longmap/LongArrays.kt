package longmap

/** Shared empty long arrays of the collection copies. */
object LongArrays {
    @JvmField
    val EMPTY = LongArray(0)
}
