package app.places.ui

import X8.p_2
import kotlin.Unit
import kotlin.jvm.functions.Function2
import app.zalrelor.ui2.q7_2
import u0.n_2

/**
 * Composes the search address screen with the stored view model and callbacks.
 */
class SearchAddressScreen(
    val viewModel: p_2,
    val onBack: SearchAddressLambda,
    val onConfirm: SearchAddressLambda,
    val onQueryChanged: SearchQueryHandler,
    val onPlaceSelected: SearchQueryHandler,
    val changedFlags: Int
) : Function2<n_2, Int, Unit> {
    override fun invoke(content: n_2, flags: Int) {
        // The flags passed to invoke are ignored. The stored changedFlags are used instead, always
        // with bit 1 set.
        q7_2.a(viewModel, onBack, onConfirm, onQueryChanged, onPlaceSelected, content, u0.d_2.F(changedFlags or 1))
    }
}
