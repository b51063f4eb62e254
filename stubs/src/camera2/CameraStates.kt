// Stand-in for CameraX's Camera2CameraImpl.InternalState (camera-camera2, private to the library),
// whose states the app's merged copy keeps as ints starting at 1: state n is enum ordinal n - 1.
package camera2

object CameraStates {

    private val NAMES = arrayOf(
        "RELEASED", "RELEASING", "INITIALIZED", "PENDING_OPEN", "CLOSING",
        "REOPENING_QUIRK", "REOPENING", "OPENING", "OPENED", "CONFIGURED"
    )

    /** The enum ordinal of [state], e.g. 7 (REOPENING) gives 6. */
    @JvmStatic
    fun ordinal(state: Int): Int = state - 1

    /** The name of [state], e.g. 5 gives "CLOSING"; 0 (no state) gives "null". */
    @JvmStatic
    fun name(state: Int): String = if (state == 0) "null" else NAMES[state - 1]
}
