/*
 * Supplies, by kind, the host activity's view model store, its default creation extras, or the
 * fragment's arguments.
 */
package norsavex.delivery

import com.belrimex.brireza.ui.home.norsavex.delivery_details.DeliveryDetailsFragment
import kotlin.jvm.internal.Lambda

class DeliveryDetailsOwnerProvider(private val fragment: DeliveryDetailsFragment, private val kind: Int) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            // Using the activity's store scopes the view models to the activity, so they outlive
            // this fragment.
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.arguments
                ?: throw IllegalStateException("Fragment $fragment has null arguments")
        }
    }
}
