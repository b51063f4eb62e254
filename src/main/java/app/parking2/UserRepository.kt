/*
 * Fetches a user by the id held in the base-class params and maps the response to a session
 * result. A success gives UserSuccess, and anything else gives FeatureFailure2 carrying the parsed
 * error body when one can be read.
 */
package app.parking2

import app.network3.BrireZaApi2
import app.zalrelor.ui2.format
import com.google.gson.Gson
import com.belrimex.brireza.models.Feature
import logging.AppLogger

class UserRepository(private val api: BrireZaApi2) : SuspendBase() {

    /**
     * Any thrown exception becomes FeatureFailure2 with no error detail, including a network error
     * or params that are not UserParams.
     */
    suspend fun getUser(): SessionBase {
        return try {
            requestUser()
        } catch (exception: Exception) {
            FeatureFailure2(null)
        }
    }

    suspend fun requestUser(): SessionBase {
        val params = params() as UserParams
        val response = api.getUser(params.userId)

        if (response.isSuccessful) {
            // A successful response with a null body does not return here and falls through to be
            // reported as a failure.
            response.body()?.let { user ->
                AppLogger.info("Successfully fetched user")

                return UserSuccess(user)
            }
        }

        // An error body that cannot be parsed is logged and yields null, so the method still
        // returns a failure rather than throwing.
        val error = response.errorBody()?.string()?.let {
            try {
                Gson().fromJson(it, Feature::class.java)
            } catch (e: Exception) {
                AppLogger.error(e, "Error parsing error")

                null
            }
        }

        AppLogger.warn("Failed to get user: ${error?.format()}")

        return FeatureFailure2(error)
    }
}
