/*
 * Pairs the plan-to-delivery-details navigation action id with a freshly built Bundle holding the
 * chosen plan.
 */
package app.checkout

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belrimex.brireza.R
import com.belrimex.brireza.models.SubscriptionPlans
import java.io.Serializable

/**
 * Navigation action to delivery details; the selected plan travels in the Bundle under the
 * "norsavexPlanItem" key.
 */
data class GoToDeliveryDetails(
    val norsavexPlanItem: SubscriptionPlans,
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_viewPlan_to_deliveryDetails

    public override val arguments: Bundle
        get() {
            val result = Bundle()
            // The test checks the SubscriptionPlans class, not the instance, so the same branch
            // runs every time; Parcelable wins if the class implements both, and the cast cannot
            // fail once the check passes.
            if (Parcelable::class.java.isAssignableFrom(SubscriptionPlans::class.java)) {
                result.putParcelable("norsavexPlanItem", this.norsavexPlanItem as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SubscriptionPlans::class.java)) {
                result.putSerializable("norsavexPlanItem", this.norsavexPlanItem as Serializable)
            } else {
                // The failure surfaces on each read of arguments, not when the object is
                // constructed.
                throw UnsupportedOperationException(SubscriptionPlans::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
