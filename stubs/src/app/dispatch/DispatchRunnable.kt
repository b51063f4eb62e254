// Stand-in for a library-internal dispatcher posted as a task (ActionRunnable, type 4).
package app.dispatch

interface DispatchRunnable {
    fun dispatch()
}
