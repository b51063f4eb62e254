package tracing

/**
 * The RPC library's task tracing, as it runs when no tracer is installed: [begin] marks nothing
 * and [impl] is the empty implementation.
 */
object Tracer {
    @JvmField
    val impl: Any = Any()

    @JvmStatic
    fun begin() {
        // No tracer is installed in this app, so there is no section to open.
    }

    /** Starts a traced task; nothing to record without a tracer. */
    @JvmStatic
    fun startTask() {
        begin()
    }

    /** Links the current task to the one that scheduled it; nothing to record without a tracer. */
    @JvmStatic
    fun linkIn() {
        begin()
    }

    /** Marks the current task as scheduling another; nothing to record without a tracer. */
    @JvmStatic
    fun linkOut() {
        begin()
    }
}
