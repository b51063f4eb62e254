/*
 * Logs the user in off the main thread and hands the response back to the fragment. On success it
 * starts session-token creation. On failure it hides the progress indicator and shows an error
 * message. The MultiHolder's second slot must hold a CredentialType and its first and third slots
 * must hold Strings, or the casts throw.
 */
package account

import com.google.gson.Gson
import com.belrimex.brireza.R
import com.belrimex.brireza.models.CredentialType
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.LoginModel
import com.belrimex.brireza.ui.profile.profilemenu.AccountFragment
import app.core2.MultiHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger

class LoginResultLambda(private val fragment: AccountFragment, private val credentials: MultiHolder) {
    suspend operator fun invoke() {
        // The login runs on Dispatchers.Default, and the fragment updates below run back on the
        // caller's dispatcher.
        val response = withContext(Dispatchers.Default) {
            val loginModel = LoginModel(
                credentials.second as CredentialType,
                credentials.first as String,
                credentials.third as String)

            fragment.sessionStore.login(loginModel)
        }
        if (response.isSuccessful) {
            AppLogger.logger.debug("Successfully logged user in")
            // A successful response without a body or access token only hides progress, and no
            // error is shown.
            response.body()?.accessToken?.let {
                // Launched with job2 in its context, so invoke returns without waiting for the
                // token.
                fragment.launch(fragment.job2) { fragment.createSessionToken(it) }
            } ?: fragment.showProgress(false)
        } else {
            fragment.updateVisibility(false)
            fragment.showProgress(false)
            // The error body may carry a Feature describing what went wrong
            val feature = response.errorBody()?.string()?.let {
                try {
                    Gson().fromJson(it, Feature::class.java) as Feature?
                } catch (e: Exception) {
                    AppLogger.logger.error(e, "Error parsing error")
                    null
                }
            }
            AppLogger.logger.warn("Failed to log user in: " + feature?.let { Gson().toJson(it) })
            fragment.showErrorMessage(
                R.string.login_error,
                feature?.screenMessage ?: fragment.getString(R.string.check_your_details_and_try_again)
            )
        }
    }
}
