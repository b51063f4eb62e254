/*
 * Holds the navigation arguments for the parking duration container screen and rebuilds them from
 * a bundle. The zone key must be present, though its value may be null. The renewable pass is
 * optional, and the new-flow flag defaults to false. Equality and hashing cover all three fields.
 */
package app.parking3

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belrimex.brireza.models.ConciseZone
import com.belrimex.brireza.models.ParkingPass
import java.io.Serializable
import kotlin.jvm.JvmStatic

class ParkingDurationContainerFragmentArgs(
        val zone: ConciseZone?,
        val renewableParkingPass: ParkingPass?,
        val isNewParkingFlow: Boolean) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParkingDurationContainerFragmentArgs) return false

        if (zone != other.zone) return false
        if (renewableParkingPass != other.renewableParkingPass) return false
        if (isNewParkingFlow != other.isNewParkingFlow) return false

        return true
    }

    /**
     * Null fields contribute 0. For example, a null zone, a null pass and a false flag give 0,
     * then 0, then 1237, since false hashes to 1237.
     */
    override fun hashCode(): Int {
        var result = zone?.hashCode() ?: 0
        result = 31 * result + (renewableParkingPass?.hashCode() ?: 0)
        result = 31 * result + isNewParkingFlow.hashCode()
        return result
    }

    override fun toString(): String {
        return "ParkingDurationContainerFragmentArgs(zone=$zone, renewableParkingPass=$renewableParkingPass, isNewParkingFlow=$isNewParkingFlow)"
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ParkingDurationContainerFragmentArgs {
            // Set before reading so that app-defined Parcelable or Serializable classes are
            // unmarshalled with the app's class loader.
            bundle.classLoader = ParkingDurationContainerFragmentArgs::class.java.classLoader
            val __zone: ConciseZone?
            if (bundle.containsKey("zone")) {
                // The check runs on the class, not the stored value, so a stored null passes
                // through as a null zone.
                if (Parcelable::class.java.isAssignableFrom(ConciseZone::class.java) || Serializable::class.java.isAssignableFrom(ConciseZone::class.java)) {
                    __zone = bundle.get("zone") as ConciseZone?
                } else {
                    throw UnsupportedOperationException(ConciseZone::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing zone key fails here, unlike the pass and the flag, which fall back to
                // null and false.
                throw IllegalArgumentException("Required argument \"zone\" is missing and does not have an android:defaultValue")
            }
            val __renewableParkingPass: ParkingPass?
            if (bundle.containsKey("renewableParkingPass")) {
                if (Parcelable::class.java.isAssignableFrom(ParkingPass::class.java) || Serializable::class.java.isAssignableFrom(ParkingPass::class.java)) {
                    __renewableParkingPass = bundle.get("renewableParkingPass") as ParkingPass?
                } else {
                    throw UnsupportedOperationException(ParkingPass::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __renewableParkingPass = null
            }
            val isNewParkingFlow = if (bundle.containsKey("isNewParkingFlow")) {
                bundle.getBoolean("isNewParkingFlow")
            } else {
                false
            }
            return ParkingDurationContainerFragmentArgs(__zone, __renewableParkingPass, isNewParkingFlow)
        }
    }
}
