package containers

/** Shared empty arrays of the collection copies. */
object ContainerArrays {
    @JvmField
    val EMPTY_OBJECTS = arrayOfNulls<Any?>(0)
}
