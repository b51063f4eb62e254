package work

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.workerResult(worker: CoroutineWorker, future: SettableFuture<ListenableWorker.Result>) {
    // Any failure, including one while publishing the result, is reported to the worker's future.
    runCatching {
        // doWork's result is published as it is.
        future.set(worker.doWork())
    }.onFailure { error ->
        future.setException(error)
    }
}
