// Stand-in for Compose's internal throw helpers (ActionRunnable, type 17): raise() throws a
// NoSuchElementException with the message.
package app.errors

object Failures {
    fun raise(message: String): Nothing = throw NoSuchElementException(message)
}
