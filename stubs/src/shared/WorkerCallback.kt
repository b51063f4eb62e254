// Stand-in for the completion listener that androidx.work's older ConstraintTrackingWorker puts on
// its delegate's result (private to the library): when the delegate is done, the worker ends with a
// retry if its constraints went unmet meanwhile, else with the delegate's own result. [kind] is the
// id the merged listener class was built with.
package shared

import androidx.work.ListenableWorker
import com.google.common.util.concurrent.ListenableFuture
import standin.work.ConstraintTrackingWorker

class WorkerCallback(
    @JvmField val kind: Int,
    @JvmField val worker: ConstraintTrackingWorker,
    @JvmField val result: ListenableFuture<ListenableWorker.Result>
) : Runnable {

    override fun run() {
        synchronized(worker.lock) {
            if (worker.areConstraintsUnmet) {
                worker.future.set(ListenableWorker.Result.retry())
            } else {
                worker.future.setFuture(result)
            }
        }
    }
}
