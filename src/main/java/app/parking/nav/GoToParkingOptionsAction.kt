/*
 * Navigation directions from zone choice to the parking options screen. The non-null
 * ParkingOptionState is packed under "parking_option" as a Parcelable or a Serializable, depending
 * on which interface the state class implements, and arguments is rebuilt on every read.
 */
package app.parking.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belrimex.brireza.R
import com.belrimex.brireza.models.state.ParkingOptionState
import java.io.Serializable

data class GoToParkingOptionsAction(
    val parkingOption: ParkingOptionState,
) : NavDirections {
    /**
     * This action id comes from the generated R class.
     */
    override val actionId: Int get() = R.id.action_choose_zone_to_parking_options

    @Suppress("UNCHECKED_CAST")
    override val arguments: Bundle get() = Bundle().apply {
        // The test runs on the base type, so every state subclass takes the same branch; the cast
        // is non-null because parkingOption cannot be null.
        if (Parcelable::class.java.isAssignableFrom(ParkingOptionState::class.java)) {
            // Parcelable
            putParcelable("parking_option", parkingOption as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ParkingOptionState::class.java)) {
            // Serializable
            putSerializable("parking_option", parkingOption as Serializable)
        } else {
            throw UnsupportedOperationException(
                ParkingOptionState::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
    }

    override fun toString(): String = "GoToParkingOptions(parkingOption=$parkingOption)"
}
