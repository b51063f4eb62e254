/*
 * Navigation action toward the parking start destination, carrying a review flag and an optional
 * parking pass that are packed into a bundle whenever the navigation reads its arguments.
 */
package app.parking3

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belrimex.brireza.R
import com.belrimex.brireza.models.ParkingPass
import java.io.Serializable

class GoToParkingStart2(val shouldShowReview: Boolean, val parkingPass: ParkingPass?): NavDirections {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoToParkingStart2) return false

        if (shouldShowReview != other.shouldShowReview) return false
        if (parkingPass != other.parkingPass) return false

        return true
    }

    override fun hashCode(): Int {
        var result = shouldShowReview.hashCode()
        result = 31 * result + (parkingPass?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GoToParkingStart(shouldShowReview=$shouldShowReview, parkingPass=$parkingPass)"
    }


    /**
     * A new bundle is built on each read. The pass is stored as a Parcelable if its class
     * implements that, otherwise as a Serializable, and is left out entirely if it implements
     * neither.
     */
    override val arguments: Bundle get() {
        val result = Bundle()
        result.putBoolean("shouldShowReview", this.shouldShowReview)
        if (Parcelable::class.java.isAssignableFrom(ParkingPass::class.java)) {
            result.putParcelable("parkingPass", this.parkingPass as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ParkingPass::class.java)) {
            result.putSerializable("parkingPass", this.parkingPass as java.io.Serializable?)
        }
        return result
    }

    /**
     * Always the same action id, whatever arguments are carried.
     */
    override val actionId: Int get() {
        return R.id.go_to_parking_start
    }
}
