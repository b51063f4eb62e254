package app.map2

import androidx.lifecycle.M_2
import xb.I_2

// Loads the offer state in its own scope and emits the result.
suspend fun collectOfferState(viewModel: OffersViewModel, scope: M_2<Any?>) {
    val result = I_2.d(OfferPinLoader(viewModel, null))
    // scope.a receives the result only after I_2.d has returned.
    scope.a(result)
}
