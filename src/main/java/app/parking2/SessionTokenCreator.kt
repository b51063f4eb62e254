/*
 * Exchanges an access token for a user session through SessionApi.createSession and returns the
 * outcome as a plain Any. A successful response gives SessionSuccessState with the body and the
 * Pz-Authorisation header. A failed response gives SessionErrorState with the error body parsed as
 * a Feature when it can be parsed, and null otherwise. A thrown exception gives ApiErrorFailure.
 */
package app.parking2

import app.logging.AppLogger
import app.network3.SessionApi
import com.google.gson.Gson
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.SessionEnvironment
import com.belrimex.brireza.models.SessionResponse
import app.zalrelor.ui2.FeatureFormatter
import retrofit2.Response

class SessionTokenCreator(
    private val api: SessionApi
) : ApiCallBase() {

    suspend fun execute(params: AccessTokenParams?): Any {

        // params must not be null, and a null params throws here before the try, so it is not
        // turned into ApiErrorFailure.
        val sessionEnvironment = SessionEnvironment(
            authenticationProvider = 1,
            accessToken = params!!.accessToken
        )

        return try {
            val sessionApiResponse: Response<SessionResponse> = api.createSession(sessionEnvironment)
            if (sessionApiResponse.raw().isSuccessful) {
                AppLogger.logger.info("Successfully logged in")

                // A missing Pz-Authorisation header still counts as success and gives an empty
                // token string.
                SessionSuccessState(
                    sessionResponse = sessionApiResponse.body(),
                    userSessionToken = sessionApiResponse.raw().headers["Pz-Authorisation"] ?: ""
                )
            } else {
                val sessionTokenErrorResponse: String? = sessionApiResponse.errorBody()?.string()
                val sessionResponse = if (sessionTokenErrorResponse != null) {
                    val gson = Gson()
                    try {
                        gson.fromJson(sessionTokenErrorResponse, Feature::class.java)
                    } catch (e: Exception) {
                        AppLogger.logger.warn(e, "Error parsing error")
                        null
                    }
                } else {
                    null
                }

                AppLogger.logger.error(
                    "Failed to create user session token ${sessionResponse?.let { FeatureFormatter.format(it) }}"
                )
                SessionErrorState(error = sessionResponse)
            }
        } catch (e: Exception) {
            ApiErrorFailure(exception = e)
        }
    }
}
