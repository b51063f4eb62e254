/*
 * Composes the screen by passing the stored view model and callbacks to q7_2.a.
 */
package app.places.ui

import app.norsavex.viewmodel.NorsavexViewModel
import kotlin.Unit
import kotlin.jvm.functions.Function2
import app.zalrelor.ui2.q7_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Composes the search address screen with the stored view model and callbacks.
 */
class SearchAddressScreen(
    val viewModel: NorsavexViewModel,
    val onBack: SearchAddressLambda,
    val onConfirm: SearchAddressLambda,
    val onQueryChanged: SearchQueryHandler,
    val onPlaceSelected: SearchQueryHandler,
    val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(content: Composer, flags: Int) {
        // The flags passed in are ignored. The stored changedFlags, with bit 1 set, go through
        // updateChangedFlags instead.
        q7_2.a(viewModel, onBack, onConfirm, onQueryChanged, onPlaceSelected, content, updateChangedFlags(changedFlags or 1))
    }
}
