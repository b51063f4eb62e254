/*
 * Navigation action to the parking duration screen. Each read of arguments builds a new Bundle,
 * storing the optional zone and renewal pass as Parcelable or Serializable according to their
 * declared classes, plus the new-flow flag, under keys the destination must read back.
 */
package app.parking.search

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.IdRes
import androidx.navigation.NavDirections
import com.belrimex.brireza.R
import com.belrimex.brireza.models.ConciseZone
import com.belrimex.brireza.models.ParkingPass
import java.io.Serializable

data class GoToParkingDuration(val zone: ConciseZone?,
                               val renewableParkingPass: ParkingPass?,
                               val isNewParkingFlow: Boolean) : NavDirections {
    override val actionId: Int
        @IdRes get() = R.id.go_to_parkingDuration

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The test is on the class, not the value, so a null zone is still put under its key.
            if (Parcelable::class.java.isAssignableFrom(ConciseZone::class.java)) {
                result.putParcelable("zone", this.zone as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ConciseZone::class.java)) {
                result.putSerializable("zone", this.zone as Serializable?)
            } else {
                throw java.lang.UnsupportedOperationException(ConciseZone::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Unlike the zone, a pass class of neither kind is left out without an error instead
            // of throwing.
            if (Parcelable::class.java.isAssignableFrom(ParkingPass::class.java)) {
                result.putParcelable("renewableParkingPass", this.renewableParkingPass as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ParkingPass::class.java)) {
                result.putSerializable("renewableParkingPass", this.renewableParkingPass as Serializable?)
            }
            result.putBoolean("isNewParkingFlow", this.isNewParkingFlow)
            return result
        }
}
