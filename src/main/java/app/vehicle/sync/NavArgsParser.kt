package app.vehicle.sync

import android.os.Bundle
import app.parking3.ParkingDurationContainerDialogArgs
import com.belrimex.brireza.models.ConciseZone
import com.belrimex.brireza.models.ParkingPass

/** Reads navigation arguments that the parking screens are opened with. */
object NavArgsParser {

    /**
     * The duration dialog's arguments: the zone ("zone") and the pass being renewed
     * ("renewableParkingPass"), each null when absent.
     */
    fun parseDialogArgs(bundle: Bundle): ParkingDurationContainerDialogArgs {
        // Set before any read, so the app's own Parcelable and Serializable classes can be restored.
        bundle.classLoader = ParkingDurationContainerDialogArgs::class.java.classLoader
        @Suppress("DEPRECATION")
        val zone = bundle.get("zone") as ConciseZone?
        @Suppress("DEPRECATION")
        val pass = bundle.get("renewableParkingPass") as ParkingPass?
        return ParkingDurationContainerDialogArgs(zone, pass)
    }
}
