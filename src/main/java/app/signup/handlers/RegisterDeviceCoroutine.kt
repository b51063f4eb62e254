package app.signup.handlers

import app.format.toStrings
import com.belrimex.brireza.models.DeviceInformation
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.ui.signup.CodeVerificationActivity
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Registers this device for the phone number (A.registerDevice), which has the backend text the
 * verification code to it. Started when the code-verification screen opens; only the request runs
 * on IO.
 */
class RegisterDeviceCoroutine(
    private val activity: CodeVerificationActivity,
    private val phoneNumber: String,
    private val deviceUniqueId: String?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val response = withContext(Dispatchers.IO) {
            activity.helperState.registerDevice(DeviceInformation(phoneNumber, deviceUniqueId))
        }
        activity.setProgressVisible(false)
        if (response.isSuccessful) {
            Timber.i("Successfully registered device")
        } else {
            val error: Feature? = response.errorBody()?.string()?.let { json ->
                try {
                    Gson().fromJson(json, Feature::class.java)
                } catch (ex: Exception) {
                    Timber.e(ex, "Error parsing error")
                    null
                }
            }
            Timber.w("Failed to register device: ${error?.toStrings()}")
            activity.showFeatureError(error)
        }
    }
}
