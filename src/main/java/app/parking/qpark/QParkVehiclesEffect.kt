package app.parking.qpark

import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.QParkVehicle

/** The vehicles of the account, each marked with whether Q-Park recognises it. */
data class QParkVehiclesState(val vehicles: List<QParkVehicle>)

/** One-off events of VehicleViewModel, shown by QParkVehiclesActivity.updateEffect. */
sealed class QParkVehiclesEffect

/** A request to the backend started (true) or ended (false). */
data class Loading(val isLoading: Boolean) : QParkVehiclesEffect()

/** The backend refused the request with this feature (its screen message is shown). */
data class Error(val feature: Feature?) : QParkVehiclesEffect()

/** The request did not reach the backend or its answer could not be read. */
data class ApiError(val exception: Throwable?) : QParkVehiclesEffect()

/** A vehicle was opted in; the account now uses Q-Park. */
object OptedIn : QParkVehiclesEffect() {
    override fun toString(): String = "OptedIn"
}

/** A vehicle was opted out. */
object OptedOut : QParkVehiclesEffect() {
    override fun toString(): String = "OptedOut"
}

/** Opting this vehicle in failed: its switch goes back to off. */
data class OptInError(val vehicle: QParkVehicle) : QParkVehiclesEffect()

/** Opting this vehicle out failed: its switch goes back to on. */
data class OptOutError(val vehicle: QParkVehicle) : QParkVehiclesEffect()
