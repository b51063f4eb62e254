/*
 * Rebuilds the order destination's arguments from a navigation Bundle. fromBundle reads the one
 * required plan item and wraps it in the data class. It throws instead of returning partial
 * arguments.
 */
package app.checkout

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belrimex.brireza.models.SubscriptionPlans
import java.io.Serializable

/**
 * Holds the navigation arguments for destination
 * [NorsavexOrderFragment].
 */
public data class NorsavexOrderFragmentArgs(
  public val norsavexPlanItem: SubscriptionPlans,
) : NavArgs {
  public companion object {
    /**
     * Bundle.get(String) is deprecated, hence the suppression.
     */
    @Suppress("DEPRECATION", "DEPRECATED_IDENTITY_EQUALS")
    @JvmStatic
    public fun fromBundle(bundle: Bundle): NorsavexOrderFragmentArgs {
      // Lets the Bundle find the app's SubscriptionPlans class when it unparcels the value.
      bundle.setClassLoader(NorsavexOrderFragmentArgs::class.java.classLoader)
      val __norsavexPlanItem : SubscriptionPlans?
      if (bundle.containsKey("norsavexPlanItem")) {
        // Checks the declared class, not the stored value: if SubscriptionPlans is neither
        // Parcelable nor Serializable, the read is refused.
        if (Parcelable::class.java.isAssignableFrom(SubscriptionPlans::class.java) ||
            Serializable::class.java.isAssignableFrom(SubscriptionPlans::class.java)) {
          // Throws ClassCastException if the key holds a value of another type.
          __norsavexPlanItem = bundle.get("norsavexPlanItem") as SubscriptionPlans?
        }
        else {
          throw UnsupportedOperationException(SubscriptionPlans::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected, just as a missing key is, because
        // norsavexPlanItem is non-null.
        if (__norsavexPlanItem == null) {
          throw IllegalArgumentException("Argument \"norsavexPlanItem\" is marked as non-null but was passed a null value.")
        }
      }
      else {
        // Raised when the key is absent, since this argument has no default.
        throw IllegalArgumentException("Required argument \"norsavexPlanItem\" is missing and does not have an android:defaultValue")
      }
      return NorsavexOrderFragmentArgs(__norsavexPlanItem)
    }
  }
}
