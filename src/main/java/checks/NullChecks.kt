package checks

/** Argument checks of the library copies: a null argument fails at once. */
object NullChecks {
    @JvmStatic
    fun <T> checkNotNull(reference: T?): T {
        if (reference == null) {
            throw NullPointerException()
        }
        return reference
    }
}
