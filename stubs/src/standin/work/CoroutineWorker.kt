// Stand-in for the parts of androidx.work's CoroutineWorker that are internal to the library: the
// result future and the job that does the work, cancelled together.
package standin.work

import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Job

interface CoroutineWorker {

    val future: ListenableFuture<*>

    val job: Job
}
