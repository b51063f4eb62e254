/*
 * Answers an authentication challenge for a device session. Given the rejected OkHttp response, it
 * gives up after repeated attempts and reads the error body. When that error is an authentication
 * error, it clears the stored user data. It then starts registration through the SessionManager2
 * in holder and returns a copy of the original request that carries the stored session token in
 * the Pz-Authorisation header. invoke lets it run as a suspend lambda in a coroutine scope.
 */
package auth

import com.google.gson.Gson
import com.belrimex.brireza.models.Feature
import app.zalrelor.ui2.FeatureFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.holder.MultiHolder
import okhttp3.Response
import logging.AppLogger
import app.parking.UserPrefs
import app.session.ClearUserSessionLambda
import app.session.SessionManager2
import app.session.SessionStore

// Authenticator for session management (device)
class DeviceSessionAuth(val holder: MultiHolder, val request: Response) : suspend (CoroutineScope) -> Any? {

    /** Run as the authenticator's blocking coroutine. */
    override suspend fun invoke(scope: CoroutineScope): Any? = authenticate()

    suspend fun authenticate(): Any? {
        //Bail if we've tried 3 times
        var count = 1
        // Counts this response plus each prior one: no prior gives 1, one prior gives 2, and two
        // priors give 3, so the method returns null.
        var req: Response? = request.priorResponse
        while (req != null) {
            count++
            req = req.priorResponse
        }
        if (count >= 3) {
            AppLogger.logger.log("Device session authentication failed after 3 attempts")
            return null
        }

        val builder = request.request.newBuilder()

        // A response body can be read only once. An absent body or unparsable JSON leaves error
        // null, which skips the session clearing.
        val error: Feature? = request.body?.string()?.let {  errorString ->
            try {
                Gson().fromJson(errorString, Feature::class.java)
            } catch (e: Exception) {
                AppLogger.logger.logError(e, "Error parsing error")
                null
            }
        }

        // session? has been rejected so destroy it
        error?.let { feature ->
            AppLogger.logger.log("Device session auth returned error: ${FeatureFormatter.format(feature)}")
            if(feature.isAuthenticationError()) {
                UserPrefs.clearUserId()
                UserPrefs.clearBalance()
                withContext(SessionStore.ioDispatcher) { ClearUserSessionLambda() }
            }
        }

        (holder.value as SessionManager2).launchRegistration()
        val sessionToken = SessionStore.loadSessionToken()
        builder.header("Pz-Authorisation", sessionToken)

        return builder.build()
    }
}
