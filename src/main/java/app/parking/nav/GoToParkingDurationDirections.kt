/*
 * Packs the arguments for the R.id.go_to_parking_duration navigation action into a Bundle. For
 * each model object it checks the model class at runtime and stores the value as either Parcelable
 * or Serializable. Equality, hashing and toString cover all three constructor values, so two
 * instances with an equal zone, pass and flag compare equal and hash alike.
 */
package app.parking.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belrimex.brireza.R
import com.belrimex.brireza.models.ConciseZone
import com.belrimex.brireza.models.ParkingPass
import java.io.Serializable

class GoToParkingDurationDirections(
    val zone: ConciseZone?,
    val renewableParkingPass: ParkingPass?,
    val isNewParkingFlow: Boolean = false
) : NavDirections {

    override val actionId: Int get() {
        return R.id.go_to_parking_duration
    }

    override val arguments: Bundle get() {
        val bundle = Bundle()
        // The check is on the declared class ConciseZone, not on the value, so a null zone still
        // takes this branch and is stored as a null entry under "zone".
        if (Parcelable::class.java.isAssignableFrom(ConciseZone::class.java)) {
            bundle.putParcelable("zone", zone as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ConciseZone::class.java)) {
            bundle.putSerializable("zone", zone as Serializable?)
        } else {
            throw UnsupportedOperationException(ConciseZone::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Unlike the zone, a ParkingPass class that is neither Parcelable nor Serializable leaves
        // "renewableParkingPass" out of the bundle instead of throwing.
        if (Parcelable::class.java.isAssignableFrom(ParkingPass::class.java)) {
            bundle.putParcelable("renewableParkingPass", renewableParkingPass as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ParkingPass::class.java)) {
            bundle.putSerializable("renewableParkingPass", renewableParkingPass as Serializable?)
        }
        bundle.putBoolean("isNewParkingFlow", isNewParkingFlow)
        return bundle
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is GoToParkingDurationDirections) {
            return false
        }
        val action = obj
        if (zone != action.zone) {
            return false
        }
        if (renewableParkingPass != action.renewableParkingPass) {
            return false
        }
        return isNewParkingFlow == action.isNewParkingFlow
    }

    override fun hashCode(): Int {
        // This is the usual 31-multiplier combination, with null fields counting as 0. For
        // example, a null zone, a null pass and a false flag give (0*31+0)*31 + false.hashCode(),
        // which is 1237.
        var hashCode = if (zone == null) 0 else zone.hashCode()
        return (hashCode * 31 + (if (renewableParkingPass == null) 0 else renewableParkingPass.hashCode())) * 31 + isNewParkingFlow.hashCode()
    }

    override fun toString(): String {
        return "GoToParkingDuration(zone=" + zone + ", renewableParkingPass=" + renewableParkingPass + ", isNewParkingFlow=" + isNewParkingFlow + ")"
    }
}
