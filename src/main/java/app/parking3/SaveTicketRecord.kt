/*
 * Stores a local Ticket record for the ticket just bought and sets analytics user properties about
 * it. UserPrefs.isPhoneOnly() picks the branch: phone-only users save
 * viewModel.unregisteredTicket, and other users save viewModel.registeredTicket, each set by its
 * submit function on success. Each branch rounds the cost and stamps the record with the current
 * London time. It then runs SaveTicketAction against viewModel.ticketStore on the IO dispatcher.
 * If the selected ticket is null nothing is saved, but the authority properties are still sent.
 */
package app.parking3

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.parking.UserPrefs
import app.di.SaveTicketAction
import com.belrimex.brireza.models.ParkingAuthority
import com.belrimex.brireza.models.Ticket
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 *  Save the details of the ticket through the ticket store
 */
suspend fun saveTicketRecord(viewModel: PurchaseViewModel, parkingAuthority: ParkingAuthority?) {
    val vehicle = viewModel.vehiclesStore.getVehicle()
    viewModel.analytics.setUserProperty("last_authority_used", parkingAuthority?.name)
    // With a null authority, the safe call yields null and toString() turns it into the string
    // "null".
    viewModel.analytics.setUserProperty("last_authority_id_used", parkingAuthority?.parkingAuthorityId.toString())
    // Not registered then we need to add a record
    if (UserPrefs.isPhoneOnly()) {
        // if there is an unregistered ticket ...
        viewModel.unregisteredTicket?.let {
            // Rounds the cost to two decimals in a padded field, then trims it. For example, 3.456
            // formats as "   3.46", is trimmed to "3.46" and parses below as 3.46.
            val costInSterling = String.format(Locale.UK, "%7.2f", it.parkingCost).trim()
            // The timestamp is London wall-clock time in this pattern, with no offset written.
            val nowInLondon = SimpleDateFormat(
                    "yyyy-MM-dd\'T\'HH:mm:ss",
                    Locale.getDefault()
                ).apply {
                    timeZone = TimeZone.getTimeZone("Europe/London")
                }.format(Date())
            // Without a stored vehicle the id is -1 and the label and plate are empty. The type
            // name comes from the session zone, and the duration and its unit come from the
            // unregistered ticket.
            val record = Ticket(
                    ticketTimeStamp = nowInLondon,
                    clientName = parkingAuthority?.name ?: "",
                    vehicleId = vehicle?.vehicleId ?: -1,
                    vehicleLabel = vehicle?.vehicleLabel ?: "",
                    vehiclePlate = vehicle?.vehiclePlate ?: "",
                    ticketTypeName = viewModel.ticketData.zone,
                    ticketStartTime = it.ticketStartTime,
                    ticketEndTime = it.ticketEndTime,
                    duration = it.duration.duration,
                    parkingCost = costInSterling.replace(',', '.').toDouble(),
                    zoneName = it.zoneName,
                    ticketDurationType = it.duration.unit
                )
            val saveTicket = SaveTicketAction(
                viewModel.ticketStore,
                record
            )
            // The save finishes before last_zone_used is set.
            withContext(Dispatchers.IO) { saveTicket() }
            viewModel.analytics.setUserProperty("last_zone_used", it.zoneName)
        }
    } else {
        // or, Registered, so add the ticket
        viewModel.registeredTicket?.let {
            val costInSterling = String.format(Locale.UK, "%7.2f", it.parkingCost).trim()
            val nowInLondon = SimpleDateFormat(
                    "yyyy-MM-dd\'T\'HH:mm:ss",
                    Locale.getDefault()
                ).apply {
                    timeZone = TimeZone.getTimeZone("Europe/London")
                }.format(Date())
            // Unlike the unregistered branch, this record keeps the server's ticketId and takes
            // vehicleId and ticketTypeName from the registered ticket rather than from the vehicle
            // store or the session.
            val record = Ticket(
                ticketId = it.ticketId,
                ticketTimeStamp = nowInLondon,
                clientName = parkingAuthority?.name ?: "",
                vehicleId = it.vehicleId,
                vehicleLabel = vehicle?.vehicleLabel ?: "",
                vehiclePlate = vehicle?.vehiclePlate ?: "",
                ticketTypeName = it.ticketTypeName,
                ticketStartTime = it.ticketStartTime,
                ticketEndTime = it.ticketEndTime,
                duration = it.duration,
                parkingCost = costInSterling.replace(',', '.').toDouble(),
                zoneName = it.zoneName
            )
            val saveTicket = SaveTicketAction(
                viewModel.ticketStore,
                record
            )
            withContext(Dispatchers.IO) { saveTicket() }
            viewModel.analytics.setUserProperty("last_zone_used", it.zoneName)
        }
    }
}
