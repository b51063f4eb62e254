// Stand-in for androidx.work's older ConstraintTrackingWorker (work-runtime 2.8 and before; the
// served 2.11 runs it as a CoroutineWorker with private state): a worker that runs a delegate
// worker, named in its input, only while the delegate's constraints are met. Only the state that
// the app's copy of its start-up step (app/unlock/scanner/DispatchRunnable, kind 28) and of its
// delegate's completion listener (shared.WorkerCallback) use.
package standin.work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.utils.futures.SettableFuture

abstract class ConstraintTrackingWorker(
    appContext: Context,
    @JvmField val workerParameters: WorkerParameters
) : ListenableWorker(appContext, workerParameters), OnConstraintsStateChangedListener {

    /** Guards [areConstraintsUnmet] against the delegate's completion. */
    @JvmField
    val lock = Any()

    @Volatile
    @JvmField
    var areConstraintsUnmet = false

    /** This worker's result. */
    @JvmField
    val future: SettableFuture<Result> = SettableFuture.create()

    /** The worker that does the work, once created. */
    @JvmField
    var delegate: ListenableWorker? = null
}
