// Stand-in for a concurrent-futures completer (ActionRunnable, types 0 and 12): complete(value) hands
// the result to whoever waits on it.
package app.concurrent

interface ResultHandler {
    fun complete(value: Any?): Boolean
}
