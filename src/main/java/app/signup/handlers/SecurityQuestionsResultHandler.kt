/*
 * Loads security questions for the security question screen. It runs FetchSecurityQuestions on
 * Dispatchers.Default, then hides the progress indicator. On success it passes the questions list
 * to the activity. On failure it parses the error body into a Feature, logs it, and hands it to
 * showFeatureError even when parsing yielded nothing.
 */
package app.signup.handlers

import app.format.toStrings
import retrofit2.Response
import com.google.gson.Gson
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.SecurityQuestionsResponse
import com.belrimex.brireza.ui.signup.SecurityQuestionActivity
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SecurityQuestionsResultHandler(
    private val activity: SecurityQuestionActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = withContext(Dispatchers.Default, FetchSecurityQuestions(activity))

        // The cast throws ClassCastException if the fetch returned anything other than a Response.
        val response = result as Response<*>

        activity.setProgressVisible(false)

        if (response.isSuccessful) {
            Timber.d("Successfully fetched security questions")
            // A success with a null body or null questions leaves the screen unchanged apart from
            // the hidden progress indicator.
            val body = response.body() as SecurityQuestionsResponse?
            if (body?.questions != null) {
                activity.populateQuestions(body.questions)
            }
        } else {
            val errorBody = response.errorBody()
            var error: Feature? = null
            // The error body can be read only once, so it is captured here as a string.
            val errorJson = errorBody?.string()

            if (errorJson != null) {
                try {
                    val gson = Gson()
                    val jsonObject = gson.fromJson(errorJson, Feature::class.java)
                    error = (jsonObject as Feature?)
                } catch (e: Exception) {
                    // A parse failure is only logged; error stays null and is still passed to
                    // showFeatureError below.
                    Timber.e(e, "Error parsing error")
                }
            }

            var errorFormatted: String? = null
            if (error != null) {
                errorFormatted = error.toStrings()
            }

            Timber.w("Failed to get security questions: $errorFormatted")
            // Unlike the username check, every failing status goes through this same call, with no
            // special case for 404.
            activity.showFeatureError(error)
        }
    }
}
