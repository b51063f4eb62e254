/*
 * Suspends until a Places autocomplete request finishes. On success, the kind-0 callback copies
 * the predictions into the view model's predictions flow. Failures are ignored.
 */
package app.norsavex.viewmodel

import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class AutocompleteSearchFlow(
    private val client: PlacesClient,
    private val request: FindAutocompletePredictionsRequest,
    private val viewModel: NorsavexViewModel,
) {
    suspend operator fun invoke() {
        suspendCancellableCoroutine<Unit> { cont ->
            client.findAutocompletePredictions(request).run {
                addOnSuccessListener(AutocompleteCallback(viewModel, 0))
                addOnFailureListener { }
                // The complete listener fires after success or failure, so resuming here always
                // ends the wait.
                addOnCompleteListener { cont.resume(Unit) }
            }
        }
    }
}
