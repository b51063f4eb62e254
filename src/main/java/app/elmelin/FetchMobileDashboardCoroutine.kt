/*
 * Fetches the mobile dashboard through the activity's API. A successful response with a body
 * passes its gpgAccountId to the activity's fetchLastTopUpStatus. Any other response logs the
 * error body, read as a Feature where possible, and shows a generic error dialog.
 */
package app.elmelin

import app.network.BaseActivity
import app.logging.AppLogger
import app.zalrelor.ui2.FeatureFormatter
import com.google.gson.Gson
import com.belrimex.brireza.R
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.MobileDashboard
import com.belrimex.brireza.ui.profile.elmelin.ElmeLinActivity

class FetchMobileDashboardCoroutine(private val activity: ElmeLinActivity) {

    suspend operator fun invoke() {
        val response = activity.brireZaApi.getMobileDashboard()
        when {
            response.isSuccessful -> {
                AppLogger.info("Successfully fetched mobile dashboard")
                val mobileDashBoard: MobileDashboard? = response.body()
                if (mobileDashBoard != null) {
                    // A successful response with no body ends here silently, with no follow-up
                    // call and no dialog.
                    activity.fetchLastTopUpStatus(mobileDashBoard.gpgAccountId)
                }
            }
            else -> {
                val errorJson = response.errorBody()?.string()
                val error: Feature? = try {
                    // A body that fails to parse is logged and treated as no detail, so the dialog
                    // below still appears.
                    errorJson?.let { Gson().fromJson(it, Feature::class.java) }
                } catch (exception: Exception) {
                    AppLogger.error(exception, "Error parsing error")
                    null
                }
                AppLogger.error("Failed to get mobile dashboard: ${error?.let { FeatureFormatter.format(it) }}")
                BaseActivity.showErrorDialog(activity, R.string.dialog_title_error, R.string.errmsg_something_unexpected_happened)
            }
        }
    }
}
