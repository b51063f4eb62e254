package work

import androidx.work.CoroutineWorker
import work.k_2
import kotlinx.coroutines.CoroutineScope

/**
 * The exception propagates out to the coroutine that calls this.
 */
internal suspend fun CoroutineScope.invokeWorker(taskHolder: k_2, worker: CoroutineWorker) {
    // The worker's result is not available here, so the call always fails before anything is set.
    taskHolder.X.j(worker.run { throw IllegalStateException("Not implemented") })
}
