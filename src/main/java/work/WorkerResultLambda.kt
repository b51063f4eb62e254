package work

import androidx.work.CoroutineWorker
import work.o_2
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.workerResult(worker: CoroutineWorker) {
    // Any failure, including one while publishing the result, is reported to the worker's future.
    runCatching {
        // If f() returns something other than o_2, the ClassCastException is reported the same
        // way.
        worker.h0.j(worker.f() as o_2)
    }.onFailure { error ->
        worker.h0.k(error)
    }
}
