/*
 * Reads the delivery screen's one required argument, the plan, from a Bundle. A missing or null
 * value is rejected with IllegalArgumentException.
 */
package norsavex.delivery

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belrimex.brireza.models.SubscriptionPlans
import java.io.Serializable

/**
 * Navigation arguments of the delivery details screen. Use the
 * [DeliveryDetailsFragmentArgs.fromBundle] factory method to read them from a [Bundle].
 */
data class DeliveryDetailsFragmentArgs(
  val norsavexPlanItem: SubscriptionPlans
) : NavArgs {

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): DeliveryDetailsFragmentArgs {
      // Sets the class loader so the plan can be unmarshalled with the app's own classes.
      bundle.setClassLoader(DeliveryDetailsFragmentArgs::class.java.classLoader)
      val __norsavexPlanItem : SubscriptionPlans?
      if (bundle.containsKey("norsavexPlanItem")) {
        // This is checked at run time. If SubscriptionPlans is neither Parcelable nor
        // Serializable, reading throws even when the key is present.
        if (Parcelable::class.java.isAssignableFrom(SubscriptionPlans::class.java) ||
            Serializable::class.java.isAssignableFrom(SubscriptionPlans::class.java)) {
          __norsavexPlanItem = bundle.get("norsavexPlanItem") as SubscriptionPlans?
        } else {
          throw UnsupportedOperationException(SubscriptionPlans::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is still an error, because the argument is
        // non-null.
        if (__norsavexPlanItem == null) {
          throw IllegalArgumentException("Argument \"norsavexPlanItem\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"norsavexPlanItem\" is missing and does not have an android:defaultValue")
      }
      return DeliveryDetailsFragmentArgs(__norsavexPlanItem)
    }
  }
}
