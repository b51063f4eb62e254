// Stand-in for a Compose-internal cancellable job (ActionRunnable, types 25 and 27).
package app.sync

interface Cancellable {
    fun cancel()
}
