/*
 * Navigation action to the parking options screen that carries one non-null ParkingOptionState
 * under the "parking_option" key, stored as Parcelable or Serializable depending on what that
 * class implements.
 */
package app.parking.search

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.IdRes
import androidx.navigation.NavDirections
import com.belrimex.brireza.R
import com.belrimex.brireza.models.state.ParkingOptionState
import java.io.Serializable

data class GoToParkingOptions(val parkingOption: ParkingOptionState) : NavDirections {
    override val actionId: Int
        @IdRes get() = R.id.go_to_parkingOptions

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The casts are non-null because the property type forbids null; a class implementing
            // neither interface makes reading arguments throw.
            if (Parcelable::class.java.isAssignableFrom(ParkingOptionState::class.java)) {
                result.putParcelable("parking_option", this.parkingOption as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ParkingOptionState::class.java)) {
                result.putSerializable("parking_option", this.parkingOption as Serializable)
            } else {
                throw java.lang.UnsupportedOperationException(ParkingOptionState::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
