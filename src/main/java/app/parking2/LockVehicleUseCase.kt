/*
 * Sends a lock-trip request built from the given position and turns the outcome into one FormBase.
 * A successful response gives SuccessfulTrip2 with the completed trip. An HTTP error gives
 * FeatureError10 with the parsed Feature, or null if parsing fails. Any thrown exception gives
 * ApiError6. isRunning is raised at the start of lockVehicle and cleared in finally, whichever of
 * the three results is returned.
 */
package app.parking2

import app.network3.BrireZaApi
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.LockRequest
import com.belrimex.brireza.models.PositionRequest
import timber.log.Timber

public class LockVehicleUseCase(public val api: BrireZaApi) : ApiCallBase(0, false) {
        /**
         * True only while lockVehicle is running.
         */
        public var isRunning = false

        public suspend fun lockVehicle(position: LatLng): FormBase {
            isRunning = true

            return try {
                val response = api.lockTrip(LockRequest(PositionRequest(position.latitude, position.longitude)))

                if (response.isSuccessful) {
                    // A successful response with a null body throws here and ends as ApiError6.
                    SuccessfulTrip2(response.body()!!.completedTrip)
                } else {
                    // The error body is read once; a parse failure leaves the feature null
                    val errorBody = response.errorBody()?.string()
                    val error = try {
                        if (errorBody != null) Gson().fromJson(
                            errorBody,
                            Feature::class.java
                        ) else null
                    } catch (e: Exception) {
                        Timber.e(e, "Error parsing error")
                        null
                    }

                    Timber.w("Failed to lock vehicle")

                    FeatureError10(error)
                }
            } catch (e: Exception) {
                Timber.w(e, "Failed to lock vehicle")
                ApiError6(e)
            } finally {
                isRunning = false
            }
        }
    }
