package ticket

import android.os.Bundle
import app.parking.nav.TravelViewModel
import com.belrimex.brireza.models.ParkingAuthority
import com.google.firebase.analytics.FirebaseAnalytics

/** A ticket was bought in a zone of [authority] (none when no authority was chosen). */
data class TicketPurchased(val authority: ParkingAuthority?)

/** The authority whose zone the ticket is bought in: the one chosen on the authority list. */
val TravelViewModel.parkingAuthority: ParkingAuthority?
    get() = selectedAuthority

/** Sends the payment screen's analytics events. */
class TicketPaymentTracker(private val analytics: FirebaseAnalytics) {

    /** Logs "TicketPurchased" with the authority's id and name. */
    fun track(event: TicketPurchased) {
        val bundle = Bundle()
        event.authority?.let {
            bundle.putInt("authority_id", it.parkingAuthorityId)
            bundle.putString("authority_name", it.name)
        }
        analytics.logEvent("TicketPurchased", bundle)
    }
}
