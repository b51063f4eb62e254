/*
 * Navigation arguments of the parking duration dialog: an optional zone and an optional pass to
 * renew.
 */
package app.parking3

import android.os.Bundle
import app.vehicle.sync.NavArgsParser
import com.belrimex.brireza.models.ConciseZone
import com.belrimex.brireza.models.ParkingPass
import androidx.navigation.NavArgs

data class ParkingDurationContainerDialogArgs(
    val zone: ConciseZone?,
    val renewableParkingPass: ParkingPass?,
) : NavArgs {

    companion object {
        /**
         * JvmStatic lets Java callers use this as a static method; NavArgsParser does the parsing.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ParkingDurationContainerDialogArgs {
            return NavArgsParser.parseDialogArgs(bundle)
        }
    }
}
