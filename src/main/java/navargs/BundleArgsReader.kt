package navargs

import android.os.Bundle
import app.parking.callbacks.ParkingPassDetailArgs
import app.parking.nav.RenewPassListenerWrapper
import com.belrimex.brireza.models.ParkingPass

/**
 * Reads navigation arguments from their bundle, as the navigation graph hands them over.
 */
object BundleArgsReader {

    /**
     * The pass detail page's arguments: "parking_pass" (required), "additional_text_res" (0 when
     * absent: no extra button text) and "passDetailListener" (optional).
     */
    fun readParkingPassDetailArgs(bundle: Bundle): ParkingPassDetailArgs {
        bundle.classLoader = ParkingPassDetailArgs::class.java.classLoader
        if (!bundle.containsKey("parking_pass")) {
            throw IllegalArgumentException("Required argument \"parking_pass\" is missing and does not have an android:defaultValue")
        }
        @Suppress("DEPRECATION")
        val parkingPass = bundle.getSerializable("parking_pass") as ParkingPass?
            ?: throw IllegalArgumentException("Argument \"parking_pass\" is marked as non-null but was passed a null value.")
        val additionalTextRes = if (bundle.containsKey("additional_text_res")) bundle.getInt("additional_text_res") else 0
        @Suppress("DEPRECATION")
        val listener = if (bundle.containsKey("passDetailListener")) {
            bundle.getSerializable("passDetailListener") as RenewPassListenerWrapper?
        } else {
            null
        }
        return ParkingPassDetailArgs(parkingPass, additionalTextRes, listener)
    }
}
