// Stand-in for a library-internal pending operation (ActionRunnable, type 0): resultHandler completes
// it once and is then cleared.
package app.concurrent

class PendingResult(@JvmField var resultHandler: ResultHandler?)
