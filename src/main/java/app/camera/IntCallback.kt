package app.camera

/**
 * Takes the int argument that a posted action (DeferredViewAction kind 5) passes on when it runs.
 */
fun interface IntCallback {
    fun call(value: Int)
}
