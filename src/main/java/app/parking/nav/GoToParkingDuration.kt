/*
 * Navigation direction to the parking duration destination. Reading arguments packs the zone, the
 * renewable pass and the new-flow flag into a Bundle under the keys "zone", "renewableParkingPass"
 * and "isNewParkingFlow", which the destination must read back by the same names.
 */
package app.parking.nav

import android.os.Bundle
import android.os.Parcelable
import com.belrimex.brireza.R
import com.belrimex.brireza.models.ConciseZone
import com.belrimex.brireza.models.ParkingPass
import java.io.Serializable
import androidx.navigation.NavDirections

////////////////////////////////// gotoParkingDuration
data class GoToParkingDuration(
    val zone: ConciseZone?,
    val renewableParkingPass: ParkingPass?,
    val isNewParkingFlow: Boolean
) : NavDirections {
    override val actionId: Int
        get() = R.id.gotoParkingDuration

    /**
     * Builds a new Bundle on every read, so changes to a returned Bundle do not carry over to the
     * next read.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The zone goes in as Parcelable when ConciseZone implements it, otherwise as
            // Serializable; a type that is neither throws UnsupportedOperationException when
            // arguments is read.
            if (Parcelable::class.java.isAssignableFrom(ConciseZone::class.java)) {
                result.putParcelable("zone", this.zone as Parcelable?)
            } else {
                if (!Serializable::class.java.isAssignableFrom(ConciseZone::class.java)) {
                    throw UnsupportedOperationException(ConciseZone::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                result.putSerializable("zone", this.zone as Serializable?)
            }

            // Unlike the zone, the pass is silently left out of the Bundle when ParkingPass is
            // neither Parcelable nor Serializable.
            if (Parcelable::class.java.isAssignableFrom(ParkingPass::class.java)) {
                result.putParcelable("renewableParkingPass", this.renewableParkingPass as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ParkingPass::class.java)) {
                result.putSerializable(
                    "renewableParkingPass",
                    this.renewableParkingPass as Serializable?
                )
            }

            result.putBoolean("isNewParkingFlow", this.isNewParkingFlow)
            return result
        }

}
