/*
 * Returns, on each call, the parked fragment's host activity's view-model store when the kind is
 * 0, and its default creation extras otherwise.
 */
package app.parking.nav

import com.belrimex.brireza.ui.parking.ParkedFragment

internal class ActivityProviderLambda(
    val fragment: ParkedFragment,
    val initialiserKind: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        return when (initialiserKind) {
            0 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
