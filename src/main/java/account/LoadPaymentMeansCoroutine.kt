/*
 * Fetches the stored user's payment means and publishes the progress through the payment-means
 * state: Fetching, then Success or Error. On success, the balance is saved to preferences and
 * shown in the subtitle. On failure, the error body is parsed into a Feature, the subtitle is
 * hidden, stored account data may be cleared depending on the status code, and handleFeatureError
 * is called. It uses _binding!!, so it must run while the fragment's view binding exists.
 */
package account

import android.view.View
import app.logging.AppLogger
import app.parking.UserPrefs
import app.zalrelor.ui2.FeatureFormatter
import com.google.gson.Gson
import com.belrimex.brireza.R
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.PaymentMeansState
import com.belrimex.brireza.ui.profile.profilemenu.AccountFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AccountFragment.loadPaymentMeans() {
        // Set before the request so observers see the fetch begin.
        getElmeLinModel().setPaymentMeansState(PaymentMeansState.Fetching)
        val response = withContext(Dispatchers.IO) {
            // The request uses the user id stored in preferences at call time.
            navigator.getPaymentMeans(UserPrefs.getUserId())
        }
        // Progress is hidden before either branch, so it closes on success and on failure alike.
        showProgress(false)
        
        if (response.isSuccessful) {
            AppLogger.info("Successfully fetched payment means")
            // A success with a null body falls through to Error, leaving the saved balance and
            // subtitle unchanged.
            response.body()?.let { paymentMeans ->
                getElmeLinModel().setPaymentMeansState(PaymentMeansState.Success(paymentMeans))
                // Save balance to preferences
                val balance = paymentMeans.balance
                val preferences = UserPrefs.getPreferences()
                if (preferences != null) {
                    val editor = preferences.edit()
                    // Stored as a float under "balance".
                    editor.putFloat("balance", balance)
                    editor.apply()
                }
                // Update subtitle text
                _binding!!.subtitleText.text =
                    getString(
                        R.string.payment_means_subtitle,
                        paymentMeans.balance
                    )
            } ?: run {
                getElmeLinModel().setPaymentMeansState(PaymentMeansState.Error)
            }
        } else {
            var feature: Feature? = null
            response.errorBody()?.string()?.let {
                try {
                    feature = Gson().fromJson(it, Feature::class.java)
                } catch (e: Exception) {
                    AppLogger.error(e, "Error parsing error")
                }
            }
            
            AppLogger.warn("Failed to get payment means: ${feature?.let { FeatureFormatter.format(it) }}")
            _binding!!.subtitleText.visibility = View.GONE
            // A status of 2005 or 20001 clears the stored id and balance, while 2012 or a null
            // feature keeps them.
            feature?.let { feat ->
                when (feat.statusCode) {
                    in 2000..2011 -> {
                        UserPrefs.clearUserId()
                        UserPrefs.clearBalance()
                    }
                    20001 -> {
                        UserPrefs.clearUserId()
                        UserPrefs.clearBalance()
                    }
                }
            }
            _binding!!.subtitleText.visibility = View.GONE
            // Receives null when the error body was missing or could not be parsed. The Error
            // state is set only after this call.
            handleFeatureError(feature)
            getElmeLinModel().setPaymentMeansState(PaymentMeansState.Error)
        }
    }
