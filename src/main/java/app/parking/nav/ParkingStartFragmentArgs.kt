/*
 * Navigation arguments of the start screen: whether to show a review, plus an optional pass, built
 * from a Bundle by ParkingNavArgs.
 */
package app.parking.nav

import android.os.Bundle
import androidx.navigation.NavArgs as NavigationArgs
import com.belrimex.brireza.models.ParkingPass

data class ParkingStartFragmentArgs(
    val shouldShowReview: Boolean,
    val parkingPass: ParkingPass?
) : NavigationArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ParkingStartFragmentArgs = ParkingNavArgs.parseReviewArgs(bundle)
    }
}
