/*
 * Requests an unregistered ticket quote for the selected zone, the selected tab name and the
 * stored vehicle's plate, then updates the parking options fragment with the result. The store
 * reads and the request run on a background dispatcher, and views are changed only after it
 * returns. Success passes the ticket start time from the body to showWarningTime. Failure parses
 * the error body as a Feature, which chooses between a zone-specific title and message and a
 * generic message.
 */
package app.parking.nav

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import timber.log.Timber
import app.zalrelor.ui2.ButtonExtensions
import app.zalrelor.ui2.format
import app.vehicle.sync.ParkingQuoteService
import com.belrimex.brireza.R
import com.belrimex.brireza.models.ConciseZone
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.TicketUnregistered
import com.belrimex.brireza.ui.parking.ParkingOptionsFragment

class UnregisteredTicketQuoteLambda(
    val fragment: ParkingOptionsFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // The block's result is cast to Response so that both branches below can inspect its
        // status and bodies after the background work ends.
        val apiResponse = withContext(Dispatchers.Default) {
            val api = fragment.deviceAuthParkingApi
            val zone = fragment.zoneViewModel.zoneSelectionState.getValue() as ConciseZone?
            val period = zone?.minStay.toString()
            // With no zone selected, an empty zone name is sent.
            val zoneName = (fragment.zoneViewModel.zoneSelectionState.getValue() as ConciseZone?)?.name ?: ""
            val zoneVrm = fragment.zoneViewModel.selectedTabName
            val vehicle = fragment.vehiclesStore.getVehicle()
            // With no stored vehicle, or no plate on it, an empty plate is sent.
            val vrm = vehicle?.vehiclePlate ?: ""
            ParkingQuoteService.requestUnregisteredQuote(
                api,
                period,
                zoneName,
                vrm,
                zoneVrm
            )
        } as Response<*>

        // Progress is hidden before branching, so it stops whether the request succeeded or
        // failed.
        fragment.showProgress(false)
        if (apiResponse.isSuccessful) {
            Timber.d("Successfully fetched unregistered ticket quote")
            // A missing body passes a null start time to showWarningTime.
            ParkingOptionsFragment.showWarningTime(
                fragment,
                (apiResponse.body() as TicketUnregistered?)?.ticketStartTime
            )
        } else {
            val json = apiResponse.errorBody()?.string()
            // A missing error body and JSON that Gson cannot parse (logged) both leave feature
            // null, which leads to the generic message.
            val feature = (try {
                if (json != null) com.google.gson.Gson().fromJson(json, Feature::class.java) else null
            } catch (exception: Exception) {
                Timber.e(exception, "Error parsing error")
                null
            }) as Feature?
            Timber.w("Failed to get unregistered ticket quote: ${feature?.format()}")
            // Only a parsed error that has a service code and that isZoneError accepts gets the
            // zone title and body; any other failure keeps the title and shows the generic
            // subtitle.
            if (feature?.serviceCode == null || !feature.isZoneError()) {
                // binding!! requires the fragment's view to still exist when the response arrives.
                ButtonExtensions.applyText(fragment.binding!!.subtitleText, fragment.getString(R.string.view_unregistered_ticket_quote_error_body_holder))
            } else {
                fragment.binding!!.titleText.setText(fragment.getString(R.string.temporary_ticket_request_zone_error_title_holder))
                ButtonExtensions.applyText(fragment.binding!!.subtitleText, fragment.getString(R.string.temporary_ticket_request_zone_error_body_holder))
            }
        }
    }
}
