package app.util

import androidx.camera.core.impl.utils.executor.CameraXExecutors
import java.util.concurrent.Executor

/** Executors that run a task at once, on the thread that hands it in. */
object DirectExecutors {

    fun direct(): Executor = CameraXExecutors.directExecutor()
}
