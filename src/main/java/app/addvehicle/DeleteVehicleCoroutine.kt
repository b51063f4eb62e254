package app.addvehicle

import app.format.toStrings
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.Vehicle
import com.belrimex.brireza.ui.vehicle.VehiclesActivity
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Deletes the vehicle from the account (A2.deleteVehicle) and, once it is gone, lists the account's
 * vehicles again. The vehicles screen shows progress while this runs (UiEventHandler,
 * VehicleViewAction.Delete).
 */
class DeleteVehicleCoroutine(
    private val activity: VehiclesActivity,
    private val vehicle: Vehicle
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val api = checkNotNull(activity.store) { "VehiclesActivity has no API: it was not injected" }
        val response = withContext(Dispatchers.IO) {
            api.deleteVehicle(vehicle.vehicleId)
        }
        if (response.isSuccessful) {
            Timber.i("Successfully deleted vehicle")
            // The list is fetched again, so the screen shows what the account now holds.
            FetchVehiclesCoroutine(activity).invoke(scope)
        } else {
            activity.setProgressVisible(false)
            val feature: Feature? = response.errorBody()?.string()?.let {
                try {
                    Gson().fromJson(it, Feature::class.java)
                } catch (e: Exception) {
                    Timber.w(e, "Error parsing error")
                    null
                }
            }
            Timber.w("Failed to delete vehicle: ${feature?.toStrings()}")
            activity.showFeatureError(feature)
        }
    }
}
