/*
 * Handles the clicks of the terms screen. Index 0 and any index other than 1 open the terms page
 * in a web view, and index 1 creates the account. Account creation first requires the privacy box,
 * then builds a request from the sign-up view model, checks two required fields and sends the
 * request off the main thread. On success it stores the password, logs sign-up analytics and
 * replaces the sign-up task with the main screen, with code verification on top. On failure it
 * re-enables continue and shows the parsed server error.
 */
package app.signup.handlers

import kotlinx.coroutines.Dispatchers
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import app.parking.UserPrefs
import app.format.toStrings
import app.util.AppHelper
import com.google.android.material.button.MaterialButton
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.belrimex.brireza.R
import com.belrimex.brireza.models.CarParkMark
import com.belrimex.brireza.models.CreateAccountModel
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.ui.MainActivity
import com.belrimex.brireza.ui.signup.CodeVerificationActivity
import com.belrimex.brireza.ui.signup.TermsActivity
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class TermsClickListener(val activity: TermsActivity, val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // safeView is the activity itself, not the clicked view, which is unused.
        val safeView = activity
        when (index) {
            0 -> {
                val url = "https://www.operator.example/app/terms-and-conditions-parking-service"
                val title = safeView.getString(R.string.signup_tc)
                AppHelper.openWebViewActivity(safeView, url, title)
            }
            1 -> {
                // Only privacyChecked gates the request; termsChecked is sent as a field of the
                // model and is not checked here.
                if (safeView.privacyChecked) {
                    safeView.setProgressVisible(true)
                    // The request captures the view model values at click time. A null pageIndex
                    // is sent as 0, and the client identifier is a fixed string.
                    val model = CreateAccountModel(
                        safeView.getViewModel().username,
                        safeView.getViewModel().password,
                        safeView.getViewModel().firstName,
                        safeView.getViewModel().lastName,
                        safeView.getViewModel().city,
                        safeView.getViewModel().securityQuestion.securityQuestionId,
                        safeView.getViewModel().pageIndex ?: 0,
                        safeView.getViewModel().securityQuestion.answer,
                        safeView.getViewModel().topUpAmount.amount,
                        safeView.getViewModel().topUpThreshold.amount,
                        safeView.getViewModel().phoneNumber,
                        safeView.getViewModel().cardNumber,
                        safeView.getViewModel().postcode,
                        safeView.getViewModel().cardExpiry,
                        safeView.getViewModel().smsReminderOption,
                        "BrireZa-mobileapp-Android",
                        safeView.termsChecked
                    )
                    // Only username and last name are checked here. If either is missing, an error is
                    // shown, a warning is logged and a non-fatal exception goes to Crashlytics,
                    // and no request is made.
                    if (safeView.getViewModel().username == null || safeView.getViewModel().lastName == null) {
                        Timber.w("Failed to create user account: missing fields")
                        safeView.showErrorMessage(R.string.error, R.string.user_details_error)
                        val errorMsg = "Failed to create user account: missing fields"
                        FirebaseCrashlytics.getInstance().recordException(Exception(errorMsg))
                        return
                    }
                    // The request runs on Dispatchers.Default and the result is handled back in
                    // lifecycleScope, so the result is dropped if the activity is destroyed first.
                    safeView.lifecycleScope.launch(safeView.networkListener) {
                        val apiResponse = withContext(Dispatchers.Default) {
                            safeView.termsSpan.createAccount(model)
                        }
                        if (apiResponse.isSuccessful) {
                            Timber.i("Successfully created user account")
                            // The password is stored only after the server accepts the account.
                            UserPrefs.setPassword(safeView.getViewModel().password)
                            val paramsBundle = Bundle()
                            paramsBundle.putString("method", "email")
                            safeView.analytics.logEvent("sign_up", paramsBundle)
                            // The registration time is formatted to the second with no zone
                            // suffix. It is pinned to a fixed zone, so the same instant gives the
                            // same value whatever the device's own zone is.
                            val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                            sdf.timeZone = TimeZone.getTimeZone("Europe/London")
                            safeView.analytics.setUserProperty("registration_date", sdf.format(Date()))
                            // A car park passed to this screen is forwarded to code verification;
                            // when it is absent, null is put in the extra.
                            val selected = safeView.intent.extras?.getParcelable<CarParkMark>("OSP_MARK_SELECTED_ARG")
                            val mainIntent = Intent(safeView, MainActivity::class.java)
                            // Main is started before code verification, so code verification opens
                            // on top of it. finishAffinity then closes this activity and those
                            // below it in the task that share its affinity, so Back does not
                            // return to sign-up.
                            safeView.startActivity(mainIntent)
                            val intent = Intent(safeView, CodeVerificationActivity::class.java)
                            intent.putExtra("shouldShowLogin", false)
                            intent.putExtra("OSP_MARK_SELECTED_ARG", selected)
                            safeView.startActivity(intent)
                            safeView.finishAffinity()
                        } else {
                            val errorBody = apiResponse.errorBody()
                            val errorStr = errorBody?.string()
                            // A null body or unparseable JSON gives a null error, which is still
                            // logged and shown.
                            val error = errorStr?.let { json ->
                                try {
                                    Gson().fromJson(json, Feature::class.java) as Feature?
                                } catch (ex: Exception) {
                                    Timber.e(ex, "Error parsing error")
                                    null
                                }
                            }
                            val errorMessage = "Failed to create user account: " + (error?.let { it.toStrings() })
                            Timber.w(errorMessage)
                            (safeView.binding.continueButton as MaterialButton).setEnabled(true)
                            // Continue was re-enabled just above so the user can retry.
                            // showFeatureError receives the parsed error or null.
                            safeView.showFeatureError(error)
                        }
                    }
                } else {
                    // Without privacy acceptance nothing is built or sent; only an error message
                    // is shown.
                    safeView.showErrorMessage(R.string.signup_tc, R.string.user_details_error_checkbox)
                }
            }
            else -> {
                // This opens the same page with the same title as index 0.
                val url = "https://www.operator.example/app/terms-and-conditions-parking-service"
                val title = safeView.getString(R.string.signup_tc)
                AppHelper.openWebViewActivity(safeView, url, title)
            }
        }
    }
}
