package app.parking.nav

import androidx.fragment.app.Fragment

/**
 * Supplies the host activity's ViewModelStore (kind 0) or its default ViewModel creation extras
 * (any other kind) for view models shared with the activity.
 */
class ActivityViewModelSource(
    val owner: Fragment,
    val sourceKind: Int,
) : Function0<Any> {
    override operator fun invoke(): Any {
        return when (sourceKind) {
            // requireActivity throws IllegalStateException unless the fragment is attached, so
            // invoke this only while it is attached.
            0 -> owner.requireActivity().viewModelStore
            else -> owner.requireActivity().defaultViewModelCreationExtras
        }
    }
}
