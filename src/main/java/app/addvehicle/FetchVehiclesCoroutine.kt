package app.addvehicle

import app.format.toStrings
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.VehicleResponse
import com.belrimex.brireza.models.toEntity
import com.belrimex.brireza.ui.vehicle.VehiclesActivity
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Loads the account's vehicles (A2.getVehicles) and lists them on the vehicles screen, which shows
 * progress while this runs (UiEventHandler, VehicleViewAction.Loading). Only the request runs on
 * IO.
 */
class FetchVehiclesCoroutine(private val activity: VehiclesActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val api = checkNotNull(activity.store) { "VehiclesActivity has no API: it was not injected" }
        val response = withContext(Dispatchers.IO) {
            api.getVehicles()
        }
        if (response.isSuccessful) {
            Timber.i("Successfully fetched vehicles")
            // showVehicles hides the progress; a response with no list shows no rows.
            activity.showVehicles(response.body()?.vehicleList?.map(VehicleResponse::toEntity))
        } else {
            activity.setProgressVisible(false)
            // An error body that cannot be read gives no feature, and the generic error is shown.
            val feature: Feature? = response.errorBody()?.string()?.let {
                try {
                    Gson().fromJson(it, Feature::class.java)
                } catch (e: Exception) {
                    Timber.w(e, "Error parsing error")
                    null
                }
            }
            Timber.w("Failed to get vehicles: ${feature?.toStrings()}")
            activity.showFeatureError(feature)
        }
    }
}
