package app.vehicle.sync

import app.network3.BrireZaApi
import app.parking.UserPrefs
import com.belrimex.brireza.models.TicketRegistered
import com.belrimex.brireza.models.TicketUnregistered
import retrofit2.Response

/**
 * The ticket quote of the parking options screens (ParkingOptionsFragment, ParkingOptionsDialog):
 * a stay of [duration] minutes in [zoneName] for [numberPlate] with the selected parking option,
 * sent with the user's SMS reminder setting. Registered users ask BrireZa/Tickets, phone-only users
 * BrireZa/UnregisteredTickets; neither names a ticket type or a start time, so the quote is for
 * an hourly ticket starting now.
 */
object ParkingQuoteService {

    suspend fun requestRegisteredQuote(
        api: BrireZaApi,
        duration: String,
        zoneName: String,
        numberPlate: String,
        parkingOption: String
    ): Response<TicketRegistered> = api.createRegisteredTicket(
        duration,
        zoneName,
        UserPrefs.isSmsReminderEnabled(),
        numberPlate,
        parkingOption,
        null,
        null
    )

    suspend fun requestUnregisteredQuote(
        api: BrireZaApi,
        duration: String,
        zoneName: String,
        numberPlate: String,
        parkingOption: String
    ): Response<TicketUnregistered> = api.createUnregisteredTicket(
        duration,
        zoneName,
        UserPrefs.isSmsReminderEnabled(),
        numberPlate,
        parkingOption,
        null,
        null
    )
}
