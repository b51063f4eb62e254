/*
 * Runs the username availability check for the account-details sign-up screen. It fetches the user
 * on Dispatchers.Default, hides the progress indicator, then branches on the HTTP result. A found
 * user means the name is taken, so an error is shown and focus returns to the first field. Only an
 * error body that parses to a 404 status lets sign-up go on to the personal-details screen,
 * carrying any selected car park mark from the incoming intent. Every other failure shows a
 * generic error and stops.
 */
package app.signup.handlers

import android.content.Intent
import com.belrimex.brireza.models.CarParkMark
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.ui.signup.PersonalDetailsActivity
import com.belrimex.brireza.ui.signup.SignupAccountDetailsActivity
import retrofit2.Response
import com.google.gson.Gson
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.format.toStrings

class CheckUsernameAvailability(
    private val activity: SignupAccountDetailsActivity,
    private val username: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var bundleArgument: CarParkMark? = null

        // The fetch result is untyped; the cast below throws ClassCastException if it is not a
        // Retrofit Response.
        val result = withContext(Dispatchers.Default, FetchUserByUsername(activity, username))

        val response = result as Response<*>

        // The indicator is hidden before branching, so both the success and error paths leave it
        // hidden.
        activity.setProgressVisible(false)

        if (response.isSuccessful) {
            Timber.d("Successfully fetched user by username")
            // A successful lookup means the username already exists, so it is reported as an error
            // rather than accepted.
            activity.showErrorMessage(2131951699, 2131951709)
            activity.binding.firstField.requestFocus()
        } else {
            val errorBody = response.errorBody()
            var error: Feature? = null
            // The error body can be read only once, so it is captured here as a string.
            val errorJson = errorBody?.string()

            if (errorJson != null) {
                try {
                    val jsonObject = Gson().fromJson(errorJson, Feature::class.java)
                    error = jsonObject as Feature?
                } catch (e: Exception) {
                    Timber.e(e, "Error parsing error")
                }
            }

            // A missing or unparsable body gives a null error, which also counts as "not 404". For
            // example, statusCode 500 shows the generic error, while 404 continues sign-up.
            if (error?.statusCode != 404) {
                var errorFormatted: String? = null
                if (error != null) {
                    errorFormatted = error.toStrings()
                }

                Timber.w("Failed to get user by username: $errorFormatted")
                activity.showErrorMessage(2131951704, 2131951703)
                return
            }

            Timber.d("Username does not exist")
            val extras = activity.intent.extras
            if (extras != null) {
                bundleArgument = extras.getParcelable("OSP_MARK_SELECTED_ARG")
            }

            // The mark extra is forwarded only when present, so the next screen sees no key at all
            // otherwise.
            if (bundleArgument != null) {
                val intent = Intent(activity, PersonalDetailsActivity::class.java)
                intent.putExtra("OSP_MARK_SELECTED_ARG", bundleArgument)
                activity.startActivity(intent)
            } else {
                activity.startActivity(Intent(activity, PersonalDetailsActivity::class.java))
            }
        }
    }
}
