package app.parking2

import app.network3.BrireZaApi2
import com.google.gson.i
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.UpdateTagRequest
import gc.d_2

public class UpdateTagUseCase(public val userAuthParkingApi: BrireZaApi2) : ApiCallBase(0, false) {
        /**
         * Read by UpdateTagLambda to skip overlapping calls; cleared in finally on every outcome.
         */
        public var isRunning = false

        public suspend fun updateTag(): TagResult {
            isRunning = true

            return try {
                // getParams must hold an UpdateTagRequest; otherwise the cast throws and becomes
                // UpdateTagApiError.
                val tagSerialNumber = (getParams() as UpdateTagRequest).tagSerialNumber
                val tagDetails = (getParams() as UpdateTagRequest).tagDetails
                val response = userAuthParkingApi.updateZalreLor(tagSerialNumber, tagDetails)

                if (response.a.h()) {
                    EmptyTagResult
                } else {
                    // The error body is read once; a parse failure leaves the feature null
                    val errorBody = response.c?.n()
                    val error = try {
                        if (errorBody != null) i().b(
                            Feature::class.java,
                            errorBody
                        ) else null
                    } catch (e: Exception) {
                        // Logged and dropped so an unparsable body still yields
                        // UpdateTagFeatureError.
                        d_2.a.c(e, "Error parsing error")
                        null
                    }

                    UpdateTagFeatureError(error)
                }
            } catch (e: Exception) {
                d_2.a.b(e)
                UpdateTagApiError(e)
            } finally {
                isRunning = false
            }
        }
    }
