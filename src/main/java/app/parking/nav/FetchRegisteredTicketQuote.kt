/*
 * Fetches a parking ticket quote for the dialog and shows the outcome on it. The request runs
 * through ParkingStartCoroutine on the Default dispatcher, and the progress indicator is hidden
 * before either branch. On success the returned ticket start time goes to the dialog's warning. On
 * failure the error body is parsed as a Feature, logged, and turned into either a wrong-zone title
 * and subtitle or a generic error subtitle.
 */
package app.parking.nav

import com.google.gson.Gson
import com.belrimex.brireza.R
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.TicketRegistered
import com.belrimex.brireza.ui.parking.ParkingOptionsDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import app.zalrelor.ui2.ButtonExtensions
import app.zalrelor.ui2.FeatureFormatter
import app.logging.AppLogger

/**
 * Registered park
 */
class FetchRegisteredTicketQuote(
    private val dialog: ParkingOptionsDialog
) {

    suspend operator fun invoke() {
        val result = withContext(Dispatchers.Default) {
            ParkingStartCoroutine(dialog)(this) as Response<*>
        }

        dialog.showProgress(false)

        // Success is judged by the raw HTTP status being in the 2xx range, so a success with no
        // body still lands here and passes a null start time.
        if (result.raw().isSuccessful) {
            AppLogger.logger.info("Successfully fetched ticket quote")
            val tr = result.body() as TicketRegistered?
            ParkingOptionsDialog.showWarningTime(dialog, tr?.ticketStartTime)
        } else {
            // A body Gson cannot parse is logged and gives null, which sends the flow to the
            // generic message below.
            val err: Feature? = result.errorBody()?.string()?.let {
                try {
                    Gson().fromJson(it, Feature::class.java)
                } catch (ex: Exception) {
                    AppLogger.logger.error(ex, "Error parsing error")
                    null
                }
            }

            // Log out error
            AppLogger.logger.error(
                String.format("%s%s",
                    "Failed to get unregistered ticket quote: ",
                    err?.let { FeatureFormatter.format(it) })
            )

            // Wrong-zone text needs a parsed error with a non-null serviceCode that isZoneError
            // accepts; every other failure only gets the generic subtitle and keeps its title.
            if (err != null && err.serviceCode != null && err.isZoneError()) {
                dialog.binding!!.titleText.text = dialog.getString(R.string.wrong_zone)
                ButtonExtensions.showText(
                    dialog.binding!!.subtitleText,
                    dialog.getString(R.string.wrong_zone_subtitle)
                )
            } else {
                // Default
                ButtonExtensions.showText(
                    dialog.binding!!.subtitleText,
                    dialog.getString(R.string.generic_error)
                )
            }
        }
    }
}
