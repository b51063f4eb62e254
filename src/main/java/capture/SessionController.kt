package capture

/**
 * A capture session seen by its open callback: [lock] guards [state], [opener] is stopped when
 * opening fails, and [finishClose] ends the session.
 */
interface SessionController {
    val lock: Any
    val opener: Opener
    val state: Enum<*>

    fun finishClose()

    interface Opener {
        fun stop(): Boolean
    }
}
