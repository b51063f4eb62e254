package app.parking2

import app.network3.BrireZaApi
import com.google.android.gms.maps.model.LatLng
import com.google.gson.i
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.LockRequest
import com.belrimex.brireza.models.PositionRequest
import gc.d_2

/**
 * Holds lockVehicle's running state; the finally block clears it on every outcome.
 */
public class LockVehicleUseCase(public val api: BrireZaApi) : ApiCallBase(0, false) {
        public var isRunning = false

        public suspend fun lockVehicle(position: LatLng): LockResult {
            isRunning = true

            return try {
                val response = api.lockTrip(LockRequest(PositionRequest(position.X, position.Y)))

                if (response.a.h()) {
                    // A null body makes !! throw, which the outer catch reports as ApiError.
                    SuccessfulTrip(response.b!!.completedTrip)
                } else {
                    // The error body is read once; a parse failure leaves the feature null
                    val errorBody = response.c?.n()
                    val error = try {
                        if (errorBody != null) i().b(
                            Feature::class.java,
                            errorBody
                        ) else null
                    } catch (e: Exception) {
                        // Logged and swallowed so a bad body still yields FeatureError, not
                        // ApiError.
                        d_2.a.c(e, "Error parsing error")
                        null
                    }

                    d_2.a.k("Failed to lock vehicle")

                    FeatureError(error)
                }
            } catch (e: Exception) {
                // Any other thrown failure during the call becomes ApiError carrying the
                // exception.
                d_2.a.l(e, "Failed to lock vehicle")
                ApiError(e)
            } finally {
                // Runs after success, error body or exception, so the flag never stays set.
                isRunning = false
            }
        }
    }
