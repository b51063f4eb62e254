/*
 * Builds the navigation directions to the delivery details screen. actionId is the fixed
 * navigation action id, and arguments packs norsavexPlanItem into a new Bundle each time it is
 * read, under the same key that SearchAddressFragmentArgs.fromBundle reads.
 */
package app.places.ui

import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import com.belrimex.brireza.models.SubscriptionPlans
import java.io.Serializable

data class GoToDeliveryDetails(
    val norsavexPlanItem: SubscriptionPlans
) : NavDirections {
    override val actionId: Int get() = 2131296742

    override val arguments: Bundle get() {
        val result = Bundle()
        // Parcelable is preferred when both apply. The key must stay "norsavexPlanItem" to match
        // SearchAddressFragmentArgs.fromBundle.
        if (Parcelable::class.java.isAssignableFrom(SubscriptionPlans::class.java)) {
            result.putParcelable("norsavexPlanItem", norsavexPlanItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SubscriptionPlans::class.java)) {
            result.putSerializable("norsavexPlanItem", norsavexPlanItem as Serializable)
        } else {
            // This is reached only when SubscriptionPlans implements neither interface, and the
            // check runs again on every read of arguments.
            throw UnsupportedOperationException(
                SubscriptionPlans::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }
}
