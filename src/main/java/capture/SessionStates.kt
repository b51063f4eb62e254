package capture

/** Reads a capture session's state. */
object SessionStates {
    @JvmStatic
    fun ordinalOf(state: Enum<*>): Int = state.ordinal

    @JvmStatic
    fun nameOf(state: Enum<*>): String = state.name
}
