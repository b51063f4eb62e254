/*
 * Sends the repository's current state as a create-vehicle request. It maps the reply to a
 * success, a parsed-error result or an exception result, so the state must hold a
 * CreateVehicleModel before invoke runs.
 */
package app.parking2

import logging.AppLogger
import kotlinx.coroutines.CoroutineScope

import com.google.gson.Gson
import com.belrimex.brireza.models.CreateVehicleModel
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.VehicleResponse
import com.belrimex.brireza.models.VehicleSource
import com.belrimex.brireza.models.toEntity

/**
 * Creates a vehicle through the API and saves it in the local vehicles store.
 */
class VehicleFetchLambda(private val repository: VehicleRepository) : suspend (CoroutineScope) -> Any {
    
    
    /** The same call, as the block a coroutine context switch runs. */
    
    override suspend fun invoke(scope: CoroutineScope): Any = invoke()

    suspend operator fun invoke(): Any {
        return try {
            // A state of another type throws inside the try and is returned as ApiErrorResult7.
            val vehicleRequest = repository.currentState() as CreateVehicleModel
            
            val response = repository.userAuthParkingApi.createVehicle(vehicle = vehicleRequest)
            
            // A successful reply with no body still counts as a success, carrying a null vehicle.
            if (response.raw().isSuccessful) {
                val body = response.body()
                if (body != null) {
                    // The stored copy is tagged MOTORIST_AND_ACCOUNT, while the returned vehicle
                    // comes from toEntity with no source given.
                    repository.vehiclesStore.saveVehicle(body.toEntity(VehicleSource.MOTORIST_AND_ACCOUNT))
                    
                    val vehicle = body.toEntity()
                    VehicleSuccess(vehicle)
                } else {
                    VehicleSuccess(null)
                }
            } else {
                val feature = parseError(response)
                FeatureError9(feature)
            }
            
        } catch (e: Exception) {
            ApiErrorResult7(e)
        }
    }

    private fun parseError(response: retrofit2.Response<VehicleResponse>): Feature? {
        // With no error body, this returns null without parsing. Malformed JSON is logged and also
        // gives null.
        return response.errorBody()?.string()?.let { errorText ->
            try {
                Gson().fromJson(errorText, Feature::class.java)
            } catch (e: Exception) {
                AppLogger.logError(e, "Error parsing error")
                null
            }
        }
    }
}
