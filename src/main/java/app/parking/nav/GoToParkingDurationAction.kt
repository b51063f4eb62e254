/*
 * Navigation directions to the parking duration screen, carrying a zone and an optional renewable
 * pass. Each read of arguments builds a new Bundle, choosing putParcelable or putSerializable by
 * checking at runtime which interface each model class implements.
 */
package app.parking.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belrimex.brireza.models.ConciseZone
import com.belrimex.brireza.models.ParkingPass
import java.io.Serializable

data class GoToParkingDurationAction(
    val zone: ConciseZone?,
    val renewableParkingPass: ParkingPass?,
) : NavDirections {
    /**
     * actionId must equal the id of an action on the current destination in the navigation graph,
     * or NavController.navigate rejects it.
     */
    override val actionId: Int get() = 2131296750

    @Suppress("UNCHECKED_CAST")
    override val arguments: Bundle get() = Bundle().apply {
        // The test is on the declared class, not on the value, so a null zone is still stored
        // under the key "zone".
        if (Parcelable::class.java.isAssignableFrom(ConciseZone::class.java)) {
            // Parcelable
            putParcelable("zone", zone as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ConciseZone::class.java)) {
            // Serializable
            putSerializable("zone", zone as Serializable?)
        } else {
            // This is reached only when ConciseZone implements neither interface, and then every
            // read of arguments throws.
            throw UnsupportedOperationException(
                ConciseZone::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        // The renewable pass is optional, so an unsupported type is simply left out.
        if (Parcelable::class.java.isAssignableFrom(ParkingPass::class.java)) {
            putParcelable("renewableParkingPass", renewableParkingPass as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ParkingPass::class.java)) {
            putSerializable("renewableParkingPass", renewableParkingPass as Serializable?)
        }
    }

    /**
     * Overrides the data-class toString so that it prints the shorter name GoToParkingDuration.
     */
    override fun toString(): String =
        "GoToParkingDuration(zone=$zone, renewableParkingPass=$renewableParkingPass)"
}
