package support

/** Argument checks of the library copies. */
object Conditions {
    @JvmStatic
    fun checkArgument(message: String, condition: Boolean) {
        if (!condition) {
            throw IllegalArgumentException(message)
        }
    }
}
