/*
 * Navigation direction to the renew-pass destination that packs the pass and a renew listener into
 * a Bundle. Each value is stored as Parcelable if its class implements Parcelable, and as
 * Serializable otherwise.
 */
package app.parking.callbacks

import android.os.Bundle
import android.os.Parcelable
import com.belrimex.brireza.R
import com.belrimex.brireza.models.ParkingPass
import androidx.navigation.NavDirections
import java.io.Serializable
import app.parking.nav.RenewPassListenerWrapper

data class GotoRenewPassArgs(
    val parkingPass: ParkingPass,
    val renewListener: RenewPassListenerWrapper
) : NavDirections {

    override val actionId: Int
        get() = R.id.SECONDARY_TO_NEW_RENEW_PASS

    /**
     * Builds a new Bundle on every read.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // If the listener type is neither Parcelable nor Serializable, the renewListener key
            // is left out without any error.
            if (Parcelable::class.java.isAssignableFrom(RenewPassListenerWrapper::class.java)) {
                result.putParcelable("renewListener", renewListener as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(RenewPassListenerWrapper::class.java)) {
                result.putSerializable("renewListener", renewListener as Serializable)
            }
            // Unlike the listener, a pass type that is neither makes every read of arguments throw
            // UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(ParkingPass::class.java)) {
                result.putParcelable("parking_pass", parkingPass as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ParkingPass::class.java)) {
                result.putSerializable("parking_pass", parkingPass as Serializable)
            } else {
                throw UnsupportedOperationException(
                    ParkingPass::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }

    override fun toString(): String =
        "GotoRenewPass(parkingPass=$parkingPass, renewListener=$renewListener)"
}
