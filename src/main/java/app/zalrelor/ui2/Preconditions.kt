package app.zalrelor.ui2

/** Argument checks that throw with the given message. */
object Preconditions {

    /** Throws IllegalStateException with [message] when [expression] is false. */
    @JvmStatic
    fun checkState(message: String?, expression: Boolean) {
        if (!expression) {
            throw IllegalStateException(message)
        }
    }
}
