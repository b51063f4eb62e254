/*
 * Sends a password change for the stored user id to the API and maps the outcome to a
 * ChangePasswordResult. A successful response yields PasswordUpdated, a failed HTTP response
 * yields FeatureError with the parsed error body, and any thrown exception yields ApiError.
 * isLoading is true while the call runs, so callers can turn away overlapping requests.
 */
package changepassword

import com.google.gson.Gson
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.UpdateUserPasswordModel
import app.zalrelor.ui2.FeatureFormatter
import app.logging.AppLogger as Logger
import app.network3.BrireZaApi2
import app.parking2.ParkingSuspendBase
import app.parking.UserPrefs

class ChangePasswordUseCase(private val userAuthParkingApi: BrireZaApi2) :
    ParkingSuspendBase(0, false) {
    var isLoading = false

    suspend fun updatePassword(oldPassword: String, newPassword: String): ChangePasswordResult {
        return try {
            isLoading = true

            val user = UserPrefs.getUserId()
            val response = userAuthParkingApi.updateUserPassword(
                user, UpdateUserPasswordModel(
                    currentPassword = oldPassword,
                    newPassword = newPassword
                )
            )
            return when {
                response.raw().isSuccessful -> {
                    // The locally stored password changes only after the server reports success.
                    UserPrefs.setPassword(newPassword)
                    PasswordUpdated
                }
                else -> {
                    val responseBody = response.errorBody()?.let {
                        val errorString = it.string()
                        try {
                            // An error body that cannot be parsed becomes null, so the result is
                            // FeatureError(null), not ApiError.
                            Gson().fromJson(errorString, Feature::class.java)
                        } catch (e: Exception) {
                            Logger.error(e, "Error parsing error")
                            null
                        }
                    }

                    val errorMessage = responseBody?.let { FeatureFormatter.format(it) }
                    Logger.warn("Failed to change password: $errorMessage")

                    return FeatureError(responseBody)
                }
            }
        } catch (e: Exception) {
            Logger.warn(e, "Failed to change password")
            ApiError(e)
        } finally {
            // Runs after both returns and after a caught exception, so isLoading is cleared
            // whichever way the call ends.
            isLoading = false
        }
    }
}
