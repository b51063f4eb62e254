package app.util.compat

import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.mlkit.common.MlKitException
import com.google.mlkit.vision.barcode.BarcodeScanner
import java.io.Closeable
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The barcode detector of the scan analyzer (ScanController.runDetection): detections of
 * [processor] run one after another on [target], through [detector]; [close] cancels what is
 * still queued, so a closed detector hands out no more results.
 */
class BarcodeDetector(val processor: BarcodeScanner) : Closeable {

    val closed = AtomicBoolean()

    val target: ExecutorService = Executors.newSingleThreadExecutor { task ->
        Thread(task, "barcode-detector").apply { isDaemon = true }
    }

    val detector = Queue()

    val cancellation = CancellationTokenSource()

    override fun close() {
        if (closed.getAndSet(true)) {
            return
        }
        cancellation.cancel()
        target.shutdown()
        processor.close()
    }

    /**
     * Runs detections on an executor; a detection whose token is cancelled before it runs, or that
     * the closed detector's executor turns away, fails as cancelled.
     */
    class Queue {

        fun submit(executor: ExecutorService, callable: Callable<*>, token: CancellationToken): Task<Any?> {
            val source = TaskCompletionSource<Any?>(token)
            val run = Runnable {
                if (token.isCancellationRequested) {
                    source.trySetException(MlKitException("This detector is already closed!", MlKitException.CANCELLED))
                } else {
                    try {
                        source.trySetResult(callable.call())
                    } catch (e: Exception) {
                        source.trySetException(e)
                    }
                }
            }
            try {
                executor.execute(run)
            } catch (e: RejectedExecutionException) {
                // The detector was closed between the caller's check and this call.
                source.trySetException(MlKitException("This detector is already closed!", MlKitException.CANCELLED))
            }
            return source.task
        }
    }
}
