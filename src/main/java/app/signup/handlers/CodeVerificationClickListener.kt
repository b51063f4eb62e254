/*
 * Handles the two buttons of the code verification screen. Index 0 submits the entered code, and
 * any other index asks the server again to register the device for the stored phone number. The
 * resend path shows progress and runs the request off the main thread inside the activity's
 * lifecycle scope. It then hides progress and reports either success or a parsed error.
 */
package app.signup.handlers

import kotlinx.coroutines.Dispatchers
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import app.parking.DeviceIdentifiers
import app.format.toStrings
import com.google.gson.Gson
import com.belrimex.brireza.R
import com.belrimex.brireza.models.DeviceInformation
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.ui.signup.CodeVerificationActivity

class CodeVerificationClickListener(val activity: CodeVerificationActivity, val index: Int) : View.OnClickListener {

    override fun onClick(btn: View?) {
        when (index) {
            0 -> {
                    activity.submitCode()
            }
            else -> {
                    val state = activity.viewModel
                    val phoneNumber = state.phoneNumber
                    activity.setProgressVisible(true)
                    // A missing identifier setup is only logged; the current openUdid value is
                    // still read and sent.
                    if (!DeviceIdentifiers.isInitialised) {
                        Log.e("OpenUDID", "Initialisation isn't done")
                    }
                    val deviceUdid = DeviceIdentifiers.openUdid
                    // The work is tied to lifecycleScope, so it is cancelled if the activity is
                    // destroyed. networkListener is added to the coroutine context.
                    activity.lifecycleScope.launch(activity.networkListener) {
                        val responseWrapped = withContext(Dispatchers.Default) {
                            activity.helperState.registerDevice(DeviceInformation(phoneNumber, deviceUdid))
                        }
                        // After withContext the code is back on the scope's main dispatcher, so
                        // view calls run on the UI thread. Progress is hidden before either
                        // outcome is handled.
                        activity.setProgressVisible(false)
                        if (responseWrapped.isSuccessful) {
                            Timber.i("Successfully registered device")
                            activity.showInfoMessage(R.string.success, R.string.code_verification_resend_success)
                        } else {
                            // The error body is read once and parsed as a Feature. A missing body
                            // or a parse failure both leave error null, and that null is still
                            // passed to showFeatureError.
                            val error = responseWrapped.errorBody()?.string()?.let { json ->
                                try {
                                    Gson().fromJson(json, Feature::class.java) as Feature?
                                } catch (ex: Exception) {
                                    Timber.e(ex, "Error parsing error")
                                    null
                                }
                            }
                            Timber.w("Failed to register device: " + (error?.let { it.toStrings() }))
                            activity.showFeatureError(error)
                        }
                    }
            }
        }
    }
}
