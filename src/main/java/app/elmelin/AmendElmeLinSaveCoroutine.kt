/*
 * Saves the chosen top-up amount from AmendElmeLinActivity. It sends selectedAmount through the
 * view model and hides the progress indicator. Success stores the amount in the view model and
 * closes the screen. Failure logs a warning and shows a long toast but leaves the screen open.
 * updateJob is cleared after either branch.
 */
package app.elmelin

import android.widget.Toast
import app.zalrelor.ui2.FeatureFormatter
import com.google.gson.Gson
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.ui.profile.elmelin.AmendElmeLinActivity
import kotlinx.coroutines.CoroutineScope
import logging.AppLogger

class AmendElmeLinSaveCoroutine(
    @JvmField val activity: AmendElmeLinActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val obj = activity.viewModel.updateElmeLinAmountAndThreshold(activity.selectedAmount)
        activity.setProgressVisible(false)
        if (obj.isSuccessful) {
            AppLogger.logger.info("Successfully updated top-up amount and threshold")
            activity.viewModel.topUpAmount = activity.selectedAmount
            activity.finish()
        } else {
            val str = obj.errorBody()?.string()
            var feature: Feature? = null
            if (str != null) {
                try {
                    // Unparseable error JSON is logged and feature stays null, so the warning text
                    // then ends in "null".
                    feature = Gson().fromJson(str, Feature::class.java)
                } catch (e: Exception) {
                    AppLogger.logger.error(e, "Error parsing error")
                }
            }
            val str2 = "Failed to update top-up amount and threshold: " + feature?.let { FeatureFormatter.format(it) }
            AppLogger.logger.warning(str2)
            Toast.makeText(activity, "Failed to update top-up amount and threshold", Toast.LENGTH_LONG).show()
        }
        activity.updateJob = null
    }
}
