/*
 * Moves the fragment's current parking pass to another vehicle with a backend call on the IO
 * dispatcher, then brings the screen and shared state into line. On success it copies the plate
 * into the pass, refreshes both labels, stores selectedVehicle and notifies pendingAction and the
 * view model. On failure it reports a Feature parsed from the error body instead.
 */
package app.parking.callbacks

import android.view.View
import app.zalrelor.ui2.FeatureFormatter
import com.google.gson.Gson
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.Vehicle
import com.belrimex.brireza.ui.profile.passes.ParkingPassDetailFragment
import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ParkingPassDetailFragment.changeVehicle(vehicle: Vehicle) {
    // Does nothing when no pass is loaded.
    val pass = parkingPass ?: return
    val res = withContext(Dispatchers.IO) { UpdatePassVehicleCoroutine(this@changeVehicle, pass, vehicle)() }
    (binding!!.passSummary.second as View).visibility = View.GONE
    if (res.isSuccessful) {
        Timber.d("Successfully changed user vehicle")
        pass.vehicleReg = vehicle.vehiclePlate
        binding!!.vehicleLabelText.text = vehicle.vehicleLabel
        binding!!.vehicleRegText.text = vehicle.vehiclePlate
        selectedVehicle = vehicle
        pendingAction?.updateVehicleReg(pass, null)
        viewModel.dispatch(VehicleChangeEvent(parkingPass = pass))
    } else {
        val errorStr = res.errorBody()?.string()
        // A missing or unparsable body leaves error null, so listeners still get a failure, only
        // without detail.
        val error = errorStr?.let {
            try {
                Gson().fromJson(
                    it,
                    Feature::class.java
                )
            } catch (ex: Exception) {
                Timber.e(ex, "Error parsing error")
                null
            }
        }
        Timber.w("Failed to change user vehicle: ${error?.let { FeatureFormatter.format(it) }}")
        pendingAction?.updateVehicleReg(null, error)
        viewModel.dispatch(VehicleChangeEvent(error = error))
    }
}
