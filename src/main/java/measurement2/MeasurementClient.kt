/*
 * Wraps the callback-based Android MeasurementManager calls in suspend functions. The status and
 * source/trigger registration calls suspend the coroutine and hand its continuation to a
 * ContinuationCallback. They pass an executor that runs each task at once on whichever thread the
 * manager uses to deliver the result. The manager is fetched once and shared by those calls.
 */
package measurement2

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import callback.ContinuationCallback
import kotlinx.coroutines.suspendCancellableCoroutine

class MeasurementClient(context: Context) {
  val manager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)

  suspend fun deleteRegistrations(deletionRequest: DeletionRequest) {
    suspendCancellableCoroutine<Any> {
      MeasurementRequests.deletion()
      throw NullPointerException()
    }
  }

  /**
   * Suspends until the manager delivers the API status through the callback, then returns that
   * Int.
   */
  suspend fun getMeasurementStatus(): Int =
    suspendCancellableCoroutine { cont ->
      manager.getMeasurementApiStatus({ it.run() }, ContinuationCallback(cont))
    }

  /**
   * inputEvent may be null and is passed to the manager as is.
   */
  suspend fun registerSource(uri: Uri, inputEvent: InputEvent?) {
    suspendCancellableCoroutine<Any> { cont ->
      manager.registerSource(uri, inputEvent, { it.run() }, ContinuationCallback(cont))
    }
  }

  suspend fun registerTrigger(uri: Uri) {
    suspendCancellableCoroutine<Any> { cont ->
      manager.registerTrigger(uri, { it.run() }, ContinuationCallback(cont))
    }
  }

  suspend fun registerWebSource(request: WebSourceRequest) {
    suspendCancellableCoroutine<Any> {
      MeasurementRequests.webSource()
      throw NullPointerException()
    }
  }

  suspend fun registerWebTrigger(request: WebTriggerRequest) {
    suspendCancellableCoroutine<Any> {
      MeasurementRequests.webTrigger()
      throw NullPointerException()
    }
  }

}
