package auth

import com.google.gson.i
import com.belrimex.brireza.models.Feature
import app.zalrelor.ui2.FeatureFormatter
import coroutines.CoroutineUtils
import app.holder.MultiHolder
import Lb.HttpRequest
import logging.AppLogger
import app.parking.UserPrefs
import app.session.ClearUserSessionLambda
import app.session.SessionManager2
import app.session.SessionStore

// Authenticator for session management (device)
class DeviceSessionAuth(val holder: MultiHolder<SessionManager2>, val request: HttpRequest) {

    /**
     * Returns a rebuilt request carrying the stored session token, or null to stop retrying. The
     * count starts at 1 for this request and adds one for each earlier request in the chain.
     */
    suspend fun authenticate(): Any? {
        //Bail if we've tried 3 times
        var count = 1
        var req: HttpRequest? = request.previous
        while (req != null) {
            count++
            req = req.previous
        }
        // A request with two predecessors (count 3) is not retried again.
        if (count >= 3) {
            AppLogger.logger.log("Device session authentication failed after 3 attempts")
            return null
        }

        val builder = request.daoFactory.newBuilder()

        // A missing or unparsable error body gives null, so the session is kept and only the token
        // header is rebuilt.
        val error: Feature? = request.errorBody?.readString()?.let {  errorString ->
            try {
                i().b(Feature::class.java, errorString)
            } catch (e: Exception) {
                AppLogger.logger.logError(e, "Error parsing error")
                null
            }
        }

        // session? has been rejected so destroy it
        error?.let { feature ->
            AppLogger.logger.log("Device session auth returned error: ${FeatureFormatter.format(feature)}")
            // Only authentication errors clear the stored user id, balance and session. Other
            // errors still fall through to a retry.
            if(feature.isAuthenticationError()) {
                UserPrefs.clearUserId()
                UserPrefs.clearBalance()
                CoroutineUtils.withContext(SessionStore.ioDispatcher, ClearUserSessionLambda(2, null))
            }
        }

        // Registration is launched before the token is loaded, and the header takes whatever
        // loadSessionToken returns at that point.
        holder.value.launchRegistration()
        val sessionToken = SessionStore.loadSessionToken()
        builder.header("Pz-Authorisation", sessionToken)

        return builder.build()
    }
}
