/*
 * Navigation directions that carry one SubscriptionPlans item under the key norsavexPlanItem, to
 * the fixed action id.
 */
package app.plans

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belrimex.brireza.R
import com.belrimex.brireza.models.SubscriptionPlans
import java.io.Serializable

data class GoToNorsavexOrder(val norsavexPlanItem: SubscriptionPlans) : NavDirections {

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The Bundle is rebuilt on each read. Parcelable is tried before Serializable, so a
            // type implementing both is stored as Parcelable.
            if (Parcelable::class.java.isAssignableFrom(SubscriptionPlans::class.java)) {
                result.putParcelable("norsavexPlanItem", this.norsavexPlanItem as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SubscriptionPlans::class.java)) {
                result.putSerializable("norsavexPlanItem", this.norsavexPlanItem as Serializable)
            } else {
                // A plan type implementing neither interface makes every read of arguments throw.
                throw UnsupportedOperationException(
                    SubscriptionPlans::class.java.name.plus(
                        " must implement Parcelable or Serializable or must be an Enum."
                    )
                )
            }
            return result
        }

    override val actionId: Int
        get() = R.id.action_toll_tag_car_Details_to_order

}
