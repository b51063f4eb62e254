/*
 * Saves the chosen top-up threshold from AmendTopUpThresholdActivity. selectedThreshold goes to
 * the view model as thresholdAmountVal, and on success it is stored as topUpThreshold and the
 * screen closes. On failure the error body is parsed as Feature where possible, a warning is
 * logged, and an error dialog is shown. currentTab is cleared after either branch.
 */
package app.elmelin

import app.network.BaseActivity
import app.zalrelor.ui2.FeatureFormatter
import com.google.gson.Gson
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.ui.profile.elmelin.AmendTopUpThresholdActivity
import kotlinx.coroutines.CoroutineScope
import logging.AppLogger

class AmendTopUpThresholdSaveCoroutine(
    @JvmField val activity: AmendTopUpThresholdActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val obj = activity.viewModel.updateElmeLinAmountAndThreshold(thresholdAmountVal = activity.selectedThreshold)
        activity.setProgressVisible(false)
        if (obj.isSuccessful) {
            AppLogger.logger.info("Successfully updated top-up amount and threshold")
            activity.viewModel.topUpThreshold = activity.selectedThreshold
            activity.finish()
        } else {
            val str = obj.errorBody()?.string()
            var feature: Feature? = null
            if (str != null) {
                try {
                    feature = Gson().fromJson(str, Feature::class.java)
                } catch (e: Exception) {
                    AppLogger.logger.error(e, "Error parsing error")
                }
            }
            val str2 = "Failed to update top-up amount and threshold: " + feature?.let { FeatureFormatter.format(it) }
            AppLogger.logger.warning(str2)
            activity.setProgressVisible(false)
            // AmendTopUpThresholdCallback with index 2 takes its finishing branch, so the dialog's
            // action closes the screen.
            BaseActivity.showErrorDialog(activity, 2131951939, 2131951938) { AmendTopUpThresholdCallback(activity, 2)() }
        }
        activity.currentTab = null
    }
}
