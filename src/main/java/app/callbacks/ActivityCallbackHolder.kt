package app.callbacks

/**
 * Receives the int that a deferred action (DeferredViewAction kind 1) hands over once it runs.
 */
fun interface ActivityCallbackHolder {
    fun handle(value: Int)
}
