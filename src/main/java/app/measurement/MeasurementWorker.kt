package app.measurement

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Runs the measurement service's tasks one after another on its own thread. */
class MeasurementWorker : MeasurementComponent() {

    @Volatile
    private var workerThread: Thread? = null

    private val executor: ExecutorService = Executors.newSingleThreadExecutor { task ->
        Thread(task, "Measurement Worker").apply { isDaemon = true }.also { workerThread = it }
    }

    fun enqueue(task: Runnable) {
        check(initialized) { "Component not initialized: " + javaClass }
        executor.execute(task)
    }

    /** Throws unless called on the worker's thread. */
    fun checkThread() {
        check(Thread.currentThread() === workerThread) { "Call expected from worker thread" }
    }
}
