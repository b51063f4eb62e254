/*
 * Holds the detail screen's arguments: the pass, an extra text resource id and an optional
 * listener. Reading them from a Bundle is left to BundleArgsReader.
 */
package app.parking.callbacks

import android.os.Bundle
import com.belrimex.brireza.models.ParkingPass
import androidx.navigation.NavArgs
import navargs.BundleArgsReader
import app.parking.nav.RenewPassListenerWrapper

data class ParkingPassDetailArgs(
    val parkingPass: ParkingPass,
    val additionalTextRes: Int,
    val passDetailListener: RenewPassListenerWrapper?,
) : NavArgs {

    override fun toString(): String =
        "ParkingPassDetailFragmentArgs(parkingPass=$parkingPass, additionalTextRes=$additionalTextRes, passDetailListener=$passDetailListener)"

    companion object {

        /**
         * Lets Java callers write ParkingPassDetailArgs.fromBundle without going through
         * Companion.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ParkingPassDetailArgs =
            BundleArgsReader.readParkingPassDetailArgs(bundle)
    }
}
