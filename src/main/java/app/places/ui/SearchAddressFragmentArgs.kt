/*
 * Rebuilds the navigation arguments from a Bundle. fromBundle succeeds only when the key is
 * present, SubscriptionPlans is Parcelable or Serializable, and the stored value is non-null.
 * Otherwise it throws IllegalArgumentException or UnsupportedOperationException.
 */
package app.places.ui

import android.os.Bundle
import android.os.Parcelable
import com.belrimex.brireza.models.SubscriptionPlans
import java.io.Serializable
import kotlin.jvm.JvmStatic
import androidx.navigation.NavArgs as NavigationArgs

/**
 * Navigation argument holder for [SearchAddressFragment].
 */
data class SearchAddressFragmentArgs(val norsavexPlanItem: SubscriptionPlans) : NavigationArgs {
    companion object {
        // Reads the required norsavexPlanItem argument from the bundle.
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchAddressFragmentArgs {
            // The bundle gets this class's loader so that a stored SubscriptionPlans can be
            // unmarshalled.
            bundle.classLoader = SearchAddressFragmentArgs::class.java.classLoader
            if (bundle.containsKey("norsavexPlanItem")) {
                if (Parcelable::class.java.isAssignableFrom(SubscriptionPlans::class.java) || Serializable::class.java.isAssignableFrom(SubscriptionPlans::class.java)) {
                    // A stored null reaches the elvis and throws. A non-null value of another type
                    // fails the cast with ClassCastException.
                    val item = bundle.get("norsavexPlanItem") as SubscriptionPlans?
                        ?: throw IllegalArgumentException("Argument \"norsavexPlanItem\" is marked as non-null but was passed a null value.")
                    return SearchAddressFragmentArgs(norsavexPlanItem = item)
                } else throw UnsupportedOperationException(SubscriptionPlans::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else throw IllegalArgumentException("Required argument \"norsavexPlanItem\" is missing and does not have an android:defaultValue")
        }
    }
}
