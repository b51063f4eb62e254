/*
 * Navigation directions for a fixed action id that pass the review flag and an optional parking
 * pass in the argument bundle.
 */
package app.parking3

import android.os.Bundle
import android.os.Parcelable
import com.belrimex.brireza.models.ParkingPass
import androidx.navigation.NavDirections
import java.io.Serializable

data class GoToParkingStart(
    val shouldShowReview: Boolean,
    val parkingPass: ParkingPass?,
) : NavDirections {
    
    override val actionId: Int get() {
        return 2131296754
    }

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putBoolean("shouldShowReview", this.shouldShowReview)
        // The choice depends on ParkingPass's class, not on the value, so a null pass is still
        // stored as null; if ParkingPass is neither Parcelable nor Serializable, the key is left
        // out.
        if (Parcelable::class.java.isAssignableFrom(ParkingPass::class.java)) {
            result.putParcelable("parkingPass", this.parkingPass as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ParkingPass::class.java)) {
            result.putSerializable("parkingPass", this.parkingPass as Serializable?)
        }

        return result
    }

}
