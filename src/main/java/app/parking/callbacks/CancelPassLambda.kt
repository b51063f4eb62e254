/*
 * Sends a cancel request for the fragment's pass on the IO dispatcher. On success it shows a
 * confirmation dialog and refreshes the pager. On failure it parses the error body with Gson and
 * hands the result to the fragment's error handler.
 */
package app.parking.callbacks

import app.brireza.settings.ConfirmDialogFragment
import app.zalrelor.ui2.FeatureFormatter
import com.belrimex.brireza.models.Feature
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger

class CancelPassLambda(
    private val fragment: PassDetailsFragment
) {

    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            CancelRequestLambda(fragment).invoke()
        }
        if (result.isSuccessful) {
            fragment.adapter?.let { adapter ->
                fragment.ticket.id
                val fragmentManager = adapter.activity.supportFragmentManager
                // Checking the tag first stops a second confirmation dialog from being shown while
                // one with the same tag is already attached.
                if (fragmentManager.findFragmentByTag("r9.t") == null) {
                    ConfirmDialogFragment().run {
                        show(fragmentManager, "r9.t")
                    }
                }

                adapter.listener.invoke()
                adapter.notifyDataSetChanged()
            }
            AppLogger.debug("Successfully canceled parking pass")
        } else {
            val errorBody = result.errorBody()
            // A null body gives a null string, so parsing is skipped and a null error reaches the
            // fragment.
            val errorBodyString = errorBody?.string()

            val errorResult = errorBodyString?.let {
                // Malformed JSON is logged and becomes null instead of being thrown.
                try {
                    com.google.gson.Gson().fromJson(errorBodyString, Feature::class.java)
                } catch (e: Exception) {
                    AppLogger.error(e, "Error parsing error")
                    null
                }
            }

            AppLogger.warn("Failed to cancel parking pass: " + errorResult?.let {
                FeatureFormatter.format(
                    it
                )
            })
            fragment.handleFeatureError(errorResult)
        }
    }
}
