/*
 * Runs one blocking task while holding a semaphore permit. acquire() suspends until a permit is
 * free, the task runs interruptibly through a TaskDispatcher built from this runner and code 17,
 * and the finally block releases the permit even when the task throws or is cancelled.
 */
package app.coroutine

import coil.request.Options as LoadOptions
import coil.decode.DecodeResult as PermitResult
import coil.decode.ExifOrientationPolicy as ConnectivityOwner
import app.places.ui.TaskDispatcher
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore
import kotlin.coroutines.EmptyCoroutineContext

class SemaphoreRunner(
    val guardedPermit: ResourceAccess, val timeoutPolicy: LoadOptions, val semaphore: Semaphore, val dispatcherRef: ConnectivityOwner
) {
    suspend fun acquireAndRun(): PermitResult {
        semaphore.acquire()
        try {
            return runInterruptible(EmptyCoroutineContext, TaskDispatcher(this, 17)) as PermitResult
        } finally {
            semaphore.release()
        }
    }
}
