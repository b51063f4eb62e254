package errors

/** Throws the collection errors of the library copies. */
object Errors {
    @JvmStatic
    fun noSuchElement(message: String): Nothing = throw NoSuchElementException(message)
}
