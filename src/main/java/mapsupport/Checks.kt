package mapsupport

/** Argument checks that name the argument. */
object Checks {
    @JvmStatic
    fun <T> checkNotNull(reference: T?, name: String): T = reference ?: throw NullPointerException(name)
}
