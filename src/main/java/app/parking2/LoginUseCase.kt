/*
 * Logs in by email and password, then maps the call to a state object rather than throwing. An
 * HTTP success gives AccessTokenSuccessState. A failure status gives LoginFeatureErrorState with a
 * Feature decoded from the error body, or null when there is none. An exception gives
 * TagApiErrorState. The return type is Any, so callers must check which state came back.
 */
package app.parking2

import app.network3.SessionApi
import com.belrimex.brireza.models.CredentialType
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.LoginModel
import app.zalrelor.ui2.FeatureFormatter
import logging.AppLogger

class LoginUseCase(private val api: SessionApi) : ParkingSuspendBase(0, false) {
    suspend fun login(): Any {
        try {
            val request =
                LoginModel(CredentialType.EMAIL, params<LoginParams>().email, params<LoginParams>().password)
            val response = api.login(request)
            if (response.raw().isSuccessful) {
                AppLogger.logger.info("Successfully logged in")
                // A success with no body still counts as success, carrying a null token.
                return AccessTokenSuccessState(response.body()?.accessToken)
            }

            // Parses the error body into a Feature, if there is one.
            val error: Feature? = response.errorBody()?.string()?.let {
                try {
                    com.google.gson.Gson().fromJson(it, Feature::class.java)
                } catch (ex: Exception) {
                    AppLogger.logger.error(ex, "Error parsing error")
                    null
                }
            }
            AppLogger.logger.debug("Failed to log in ${error?.let { FeatureFormatter.format(it) }}")
            return LoginFeatureErrorState(error)
        } catch (ex: Exception) {
            // Any exception from building the request or making the call ends here as
            // TagApiErrorState.
            return TagApiErrorState(ex)
        }
    }
}
