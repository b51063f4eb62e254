/*
 * Exposes the measurement calls of a MeasurementClient as ResultFuture values. The status, source
 * and trigger calls each start the client call in a coroutine on Dispatchers.Default with async,
 * then convert the resulting Deferred through DeferredListenableFutures.
 */
package measurement

import android.net.Uri
import android.view.InputEvent
import futures.ResultFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import measurement2.DeletionRequest
import measurement2.MeasurementClient
import measurement2.WebSourceRequest
import measurement2.WebTriggerRequest
import app.zalrelor.ui2.DeferredListenableFutures

class MeasurementManager2(
    private val measurementManager : MeasurementClient) {

    fun getMeasurementApiStatus(): ResultFuture {
        // A new scope per call, tied to no lifecycle, so the caller sees the result only through
        // the returned future.
        return DeferredListenableFutures.asListenableFuture(CoroutineScope(Dispatchers.Default).async {
            measurementManager.getMeasurementStatus()
        })
    }

    fun registerSource(
        attributionSource: Uri,
        inputEvent: InputEvent?,
    ): ResultFuture {
        return DeferredListenableFutures.asListenableFuture(CoroutineScope(Dispatchers.Default).async {
            // inputEvent is passed through unchanged, including when it is null.
            measurementManager.registerSource(attributionSource, inputEvent)
        })
    }

    fun registerTrigger(
        trigger: Uri,
    ): ResultFuture {
        return DeferredListenableFutures.asListenableFuture(CoroutineScope(Dispatchers.Default).async {
            measurementManager.registerTrigger(trigger)
        })
    }

    fun registerWebSource(request: WebSourceRequest): ResultFuture {
        TODO("Not yet implemented")
    }

    fun registerWebTrigger(request: WebTriggerRequest): ResultFuture {
        TODO("Not yet implemented")
    }

    fun deleteRegistrations(deletionRequest: DeletionRequest): ResultFuture {
        TODO("Not yet implemented")
    }
}
