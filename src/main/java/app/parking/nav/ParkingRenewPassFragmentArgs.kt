/*
 * Navigation arguments for the renew pass fragment, holding the pass and an optional renew
 * listener. fromBundle hands parsing to ParkingNavArgs.parseRenewArgs.
 */
package app.parking.nav

import android.os.Bundle
import androidx.navigation.NavArgs as NavigationArgs
import com.belrimex.brireza.models.ParkingPass

data class ParkingRenewPassFragmentArgs(
    val parkingPass: ParkingPass,
    val renewListener: RenewPassListenerWrapper?
) : NavigationArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ParkingRenewPassFragmentArgs = ParkingNavArgs.parseRenewArgs(bundle)
    }
}
