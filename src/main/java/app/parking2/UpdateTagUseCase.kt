/*
 * Sends the tag serial number and tag details from the stored UpdateTagRequest params to
 * updateZalreLor and maps the outcome to a TagResult. Success gives EmptyTagResult. An HTTP error
 * gives FeatureError with the parsed Feature, or null if parsing fails. Any exception gives
 * UpdateTagApiError. isRunning is true only during updateTag, and UpdateTagLambda checks it to
 * return SkippedResult instead of starting a second call.
 */
package app.parking2

import app.network3.BrireZaApi2
import com.google.gson.Gson
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.UpdateTagRequest
import timber.log.Timber

public class UpdateTagUseCase(public val userAuthParkingApi: BrireZaApi2) : ApiCallBase(0, false) {
        public var isRunning = false

        public suspend fun updateTag(): TagResult {
            isRunning = true

            return try {
                // Params must already be an UpdateTagRequest; otherwise the cast throws and the
                // result is UpdateTagApiError.
                val tagSerialNumber = (getParams() as UpdateTagRequest).tagSerialNumber
                val tagDetails = (getParams() as UpdateTagRequest).tagDetails
                val response = userAuthParkingApi.updateZalreLor(tagSerialNumber, tagDetails)

                if (response.isSuccessful) {
                    EmptyTagResult
                } else {
                    // The error body is read once; a parse failure leaves the feature null
                    val errorBody = response.errorBody()?.string()
                    val error = try {
                        if (errorBody != null) Gson().fromJson(
                            errorBody,
                            Feature::class.java
                        ) else null
                    } catch (e: Exception) {
                        // Logged and dropped so an unparsable body still yields
                        // FeatureError.
                        Timber.e(e, "Error parsing error")
                        null
                    }

                    FeatureError(error)
                }
            } catch (e: Exception) {
                Timber.d(e)
                UpdateTagApiError(e)
            } finally {
                // Runs on every exit path, so the skip check clears.
                isRunning = false
            }
        }
    }
