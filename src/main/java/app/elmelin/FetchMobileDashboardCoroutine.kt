package app.elmelin

import app.dialogs.showErrorDialog
import app.logging.AppLogger
import app.zalrelor.ui2.FeatureFormatter
import com.google.gson.Gson
import com.belrimex.brireza.R
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.MobileDashboard
import com.belrimex.brireza.ui.profile.elmelin.ElmeLinActivity

class FetchMobileDashboardCoroutine(private val activity: ElmeLinActivity) {

    suspend operator fun invoke() {
        val response = activity.deviceAuthParkingApi.getMobileDashboard()
        when {
            response.status.isSuccessful -> {
                AppLogger.info("Successfully fetched mobile dashboard")
                // A success response with no body skips the top-up status fetch and shows no
                // error.
                val mobileDashBoard = response.body as MobileDashboard?
                if (mobileDashBoard != null) {
                    ElmeLinActivity.fetchLastTopUpStatus(activity, mobileDashBoard.gpgAccountId)
                }
            }
            else -> {
                val errorJson = response.error?.string()
                // An error body that isn't valid Feature JSON is logged and treated as absent.
                val error: Feature? = try {
                    errorJson?.let { Gson().fromJson(it, Feature::class.java) }
                } catch (exception: Exception) {
                    AppLogger.error(exception, "Error parsing error")
                    null
                }
                AppLogger.error("Failed to get mobile dashboard: ${error?.let { FeatureFormatter.format(it) }}")
                // The dialog appears whatever the error body held, even when it was missing or
                // unparsable.
                activity.showErrorDialog(R.string.dialog_title_error, R.string.errmsg_something_unexpected_happened)
            }
        }
    }
}
