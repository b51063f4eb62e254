/*
 * Carries the selected plan for the plan-to-search-address navigation action; as a data class, two
 * instances holding equal plans compare equal.
 */
package app.checkout

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belrimex.brireza.R
import com.belrimex.brireza.models.SubscriptionPlans
import java.io.Serializable

data class GoToSearchAddress(
    val norsavexPlanItem: SubscriptionPlans,
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_viewPlan_to_searchAddress

    public override val arguments: Bundle
        get() {
            val result = Bundle()
            // A new Bundle is built on every read, so the destination must read the plan back
            // under "norsavexPlanItem".
            if (Parcelable::class.java.isAssignableFrom(SubscriptionPlans::class.java)) {
                // Parcelable is checked first, so it is used when SubscriptionPlans implements
                // both interfaces; the class check above guarantees the cast.
                result.putParcelable("norsavexPlanItem", this.norsavexPlanItem as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SubscriptionPlans::class.java)) {
                result.putSerializable("norsavexPlanItem", this.norsavexPlanItem as Serializable)
            } else {
                // Neither interface applies here, so every read of arguments throws and the
                // problem shows only when the action is used.
                throw UnsupportedOperationException(SubscriptionPlans::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
