/*
 * Supplies view model plumbing from the hosting activity rather than the fragment. kind 0 gives
 * the activity's ViewModelStore and any other value its default creation extras, so view models
 * built from them are scoped to the activity.
 */
package app.parking.callbacks2

import com.belrimex.brireza.ui.home.travel.accessible_parking.AccessibleParkingFragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelDependencyProvider(
    private val fragment: AccessibleParkingFragment,
    private val kind: Int
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        else -> fragment.requireActivity().defaultViewModelCreationExtras
    }
}
