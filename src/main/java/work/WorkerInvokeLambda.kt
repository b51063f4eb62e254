package work

import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.impl.utils.futures.SettableFuture
import kotlinx.coroutines.CoroutineScope

/**
 * The exception propagates out to the coroutine that calls this.
 */
internal suspend fun CoroutineScope.invokeWorker(taskHolder: SettableFuture<ForegroundInfo>, worker: CoroutineWorker) {
    // The default getForegroundInfo throws "Not implemented", so only a worker that overrides it
    // gets a value set.
    taskHolder.set(worker.getForegroundInfo())
}
