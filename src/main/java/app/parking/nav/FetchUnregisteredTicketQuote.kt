/*
 * Fetches a ticket quote for an unregistered vehicle and shows the result on the dialog.
 * SubmitTicketQuoteRequest builds and sends the request on the Default dispatcher, and the
 * progress indicator is turned off before either branch runs. A successful reply hands its ticket
 * start time to the dialog's warning. A failed reply has its error body read as a Feature, logged,
 * and shown as either wrong-zone text or a generic error.
 */
package app.parking.nav

import com.google.gson.Gson
import com.belrimex.brireza.R
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.TicketUnregistered
import com.belrimex.brireza.ui.parking.ParkingOptionsDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import app.zalrelor.ui2.ButtonExtensions
import app.zalrelor.ui2.FeatureFormatter
import app.logging.AppLogger

/**
 * Unregistered park
 */
class FetchUnregisteredTicketQuote(
    private val dialog: ParkingOptionsDialog
) {
    suspend operator fun invoke() {
        val result = withContext(Dispatchers.Default) {
            SubmitTicketQuoteRequest(dialog)() as Response<*>
        }

        dialog.showProgress(false)

        // Any 2xx status counts as success even without a body, in which case a null start time is
        // passed on.
        if (result.raw().isSuccessful) {
            AppLogger.logger.info("Successfully fetched unregistered ticket quote")
            val tr = result.body() as TicketUnregistered?
            ParkingOptionsDialog.showWarningTime(dialog, tr?.ticketStartTime)
        } else {
            // If the error body is missing or Gson throws on it, err is null and the generic
            // branch is taken.
            val err: Feature? = result.errorBody()?.string()?.let {
                try {
                    Gson().fromJson(it, Feature::class.java)
                } catch (ex: Exception) {
                    AppLogger.logger.error(ex, "Error parsing error")
                    null
                }
            }

            AppLogger.logger.error(
                String.format("%s%s",
                    "Failed to get unregistered ticket quote: ",
                    err?.let { FeatureFormatter.format(it) })
            )

            // Only a zone error with a serviceCode replaces the title; in the default branch the
            // title text is left unchanged and only the subtitle changes.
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
