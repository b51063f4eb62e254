package app.map2

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.coroutineScope

// Loads the offer state in its own scope and emits the result.
suspend fun collectOfferState(viewModel: OffersViewModel, scope: LiveDataScope<Any?>) {
    val result = coroutineScope { OfferPinLoader(viewModel).load(this) }
    // scope.emit receives the result only after coroutineScope has returned.
    scope.emit(result)
}
