package app.parking.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belrimex.brireza.models.ConciseZone
import com.belrimex.brireza.models.ParkingPass
import java.io.Serializable

/**
 * Navigation directions passing zone, renewable pass and the new-flow flag.
 */
public data class GoToParkingDuration(
    val zone: ConciseZone?,
    val renewableParkingPass: ParkingPass?,
    val isNewParkingFlow: Boolean
) : NavDirections {
    public override val actionId: Int = 2131296750

    public override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is preferred over Serializable. A zone type that is neither makes
            // building the bundle throw.
            if (Parcelable::class.java.isAssignableFrom(ConciseZone::class.java)) {
                result.putParcelable("zone", this.zone as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ConciseZone::class.java)) {
                result.putSerializable("zone", this.zone as Serializable?)
            } else {
                throw UnsupportedOperationException("${ConciseZone::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }

            // When ParkingPass is neither Parcelable nor Serializable, the renewableParkingPass
            // key is left out.
            if (Parcelable::class.java.isAssignableFrom(ParkingPass::class.java)) {
                result.putParcelable("renewableParkingPass", this.renewableParkingPass as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ParkingPass::class.java)) {
                result.putSerializable("renewableParkingPass",
                    this.renewableParkingPass as Serializable?)
            }

            // Key names must match those the destination reads.
            result.putBoolean("isNewParkingFlow", this.isNewParkingFlow)
            return result
        }
}
