/*
 * Describes the navigation to the order screen and puts the chosen plan into the arguments Bundle
 * under the key norsavexPlanItem.
 */
package norsavex.delivery

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belrimex.brireza.models.SubscriptionPlans
import java.io.Serializable

/**
 * Navigation action to the norsavex order screen that carries the chosen plan.
 */
data class GoToNorsavexOrderAction(
  val norsavexPlanItem: SubscriptionPlans
) : NavDirections {
  override val actionId: Int
    get() = 2131296765

  /**
   * A new Bundle is built on every read of this property.
   */
  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // Parcelable is tried first, so a type that is both is stored as Parcelable. A type that is
      // neither throws UnsupportedOperationException.
      if (Parcelable::class.java.isAssignableFrom(SubscriptionPlans::class.java)) {
        result.putParcelable("norsavexPlanItem", this.norsavexPlanItem as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SubscriptionPlans::class.java)) {
        result.putSerializable("norsavexPlanItem", this.norsavexPlanItem as Serializable)
      } else {
        throw UnsupportedOperationException(SubscriptionPlans::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  /**
   * The text uses the name GoToNorsavexOrder, not the class name.
   */
  override fun toString(): String = "GoToNorsavexOrder(norsavexPlanItem=$norsavexPlanItem)"
}
