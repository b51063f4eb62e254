package app.signup.handlers

import android.content.Intent
import app.format.toStrings
import app.parking.UserPrefs
import com.belrimex.brireza.models.DeviceInformation
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.ui.login.LoginActivity
import com.belrimex.brireza.ui.signup.CodeVerificationActivity
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Sends the code the user typed (A.updateDevice with the phone number, device id and code). The
 * backend answers with the device's credentials; they are stored with the phone number, and the
 * motorist session is set up from them (SessionManager2.launchRegistration). An existing motorist
 * (shouldShowLogin) is then offered the login of the account; a new one returns to the screen
 * below, where sign-up has finished.
 */
class VerifyDeviceContinuation(
    private val activity: CodeVerificationActivity,
    private val deviceUniqueId: String?,
    private val code: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val phoneNumber = activity.viewModel.phoneNumber
        val response = withContext(Dispatchers.IO) {
            activity.helperState.updateDevice(
                DeviceInformation(phoneNumber, deviceUniqueId, verificationCode = code)
            )
        }
        if (response.isSuccessful) {
            Timber.i("Successfully verified device")
            val device = response.body()
            UserPrefs.getPreferences()?.edit()?.apply {
                putString("phoneNumber", phoneNumber)
                putString("deviceUniqueId", device?.deviceUniqueId ?: deviceUniqueId)
                putString("devicePassword", device?.devicePassword)
                apply()
            }
            // The device session now belongs to the verified motorist.
            activity.actionHelper.launchRegistration()
            activity.setProgressVisible(false)
            if (activity.shouldShowLogin) {
                activity.startActivity(
                    Intent(activity, LoginActivity::class.java).putExtra("PHONE_NUMBER_ARG", phoneNumber)
                )
            }
            activity.finish()
        } else {
            activity.setProgressVisible(false)
            val error: Feature? = response.errorBody()?.string()?.let { json ->
                try {
                    Gson().fromJson(json, Feature::class.java)
                } catch (ex: Exception) {
                    Timber.e(ex, "Error parsing error")
                    null
                }
            }
            Timber.w("Failed to verify device: ${error?.toStrings()}")
            activity.showFeatureError(error)
        }
    }
}
