// Stand-in for a concurrent-futures result future (ActionRunnable, type 8): cancel(true) may interrupt it.
package app.concurrent

typealias ResultFuture = java.util.concurrent.Future<*>
