package app.measurement

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Runs the measurement service's tasks one after another on its own thread. */
class MeasurementWorker : MeasurementComponent() {

    private val executor: ExecutorService = Executors.newSingleThreadExecutor { task ->
        Thread(task, "Measurement Worker").apply { isDaemon = true }
    }

    fun enqueue(task: Runnable) {
        check(initialized) { "Component not initialized: " + javaClass }
        executor.execute(task)
    }
}
