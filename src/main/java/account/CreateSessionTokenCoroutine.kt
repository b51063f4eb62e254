/*
 * Creates a server session from an access token on behalf of the account fragment. It must be
 * called from a coroutine, and fragment methods run on the caller's dispatcher. On success, it
 * saves the session token from a response header and stores the returned user id. On failure, it
 * parses the error body only for logging and shows a fixed error pair.
 */
package account

import app.logging.AppLogger
import app.parking.UserPrefs
import app.session.SaveUserSessionTokenLambda
import app.zalrelor.ui2.FeatureFormatter
import com.google.gson.Gson
import com.belrimex.brireza.R
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.SessionEnvironment
import com.belrimex.brireza.ui.profile.profilemenu.AccountFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AccountFragment.createSessionToken(accessToken: String) {
        // Only the network call moves to IO. The fragment updates below run on the caller's
        // context.
        val response = withContext(Dispatchers.IO) {
            sessionStore.createSession(
                SessionEnvironment(1, accessToken)
            )
        }

        if (response.isSuccessful) {
            AppLogger.info("Successfully created session token")
            // A successful response with a null body just hides progress. No token or user id is
            // saved in that case.
            response.body()?.let { sessionResponse ->
                // Get the session token from response headers
                val sessionToken = response.headers()["Pz-Authorisation"] ?: ""
                
                withContext(Dispatchers.IO) {
                    SaveUserSessionTokenLambda(sessionToken)(this)
                }
                showProgress(false)
                // The id is saved only when present. Otherwise any previously stored id stays.
                sessionResponse.userId?.let { UserPrefs.setUserId(it) }
                updateVisibility(true)
                showProgress(false)
            } ?: showProgress(false)
        } else {
            showProgress(false)
            var feature: Feature? = null
            // If parsing fails, the error is logged and feature stays null. The message shown to
            // the user is the same either way.
            response.errorBody()?.string()?.let {
                try {
                    feature = Gson().fromJson(it, Feature::class.java)
                } catch (e: Exception) {
                    AppLogger.error(e, "Error parsing error")
                }
            }
            
            AppLogger.warn("Failed to create session token: ${feature?.let { FeatureFormatter.format(it) }}")
            showErrorPair(
                R.string.feature_connectivity_error_title,
                R.string.error_mandate
            )
        }
    }
