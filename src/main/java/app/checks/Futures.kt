package app.checks

/** Argument checks of the call code. */
object Futures {

    /** [reference] itself; a null one fails with [name] as the message. */
    fun <T> checkNotNull(reference: T?, name: String): T = reference ?: throw NullPointerException(name)
}
