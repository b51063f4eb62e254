// Stand-in for a library-internal component paused from a posted task (ActionRunnable, types 9, 10).
package app.lifecycle

interface Pausable {
    fun onPause()
}
