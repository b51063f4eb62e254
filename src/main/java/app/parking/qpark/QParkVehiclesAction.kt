package app.parking.qpark

import app.parking.callbacks.Action2
import com.belrimex.brireza.models.QParkVehicle

/**
 * What QParkVehiclesActivity asks of VehicleViewModel: load the account's vehicles with their
 * Q-Park opt-in (on every resume), or opt one vehicle in or out of recognition at Q-Park barriers.
 */
sealed class QParkVehiclesAction : Action2() {

    /** The screen came to the front: fetch the vehicles and their off-street subscriptions. */
    object Resume : QParkVehiclesAction() {
        override fun toString(): String = "Resume"
    }
}

/** VehicleViewModel names the load on resume OspLoad. */
typealias OspLoad = QParkVehiclesAction.Resume

/** Register this vehicle's plate with Q-Park (A2.addQParkVehicle). */
data class OptInVehicle(val vehicle: QParkVehicle) : QParkVehiclesAction()

/** Remove this vehicle's plate from Q-Park (A2.deleteQParkVehicle). */
data class OptOutVehicle(val vehicle: QParkVehicle) : QParkVehiclesAction()
