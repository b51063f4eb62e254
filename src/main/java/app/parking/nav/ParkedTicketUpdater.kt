package app.parking.nav

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import app.di.FindActiveTicketAction
import app.res.ColorRes
import app.time.DateCompat
import app.vehicle.VehicleColourMapper
import com.belrimex.brireza.R
import com.belrimex.brireza.ui.parking.ParkedFragment
import java.text.SimpleDateFormat
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fills in the parked view from the active ticket.
 *
 * Reads the active ticket from the ticket store, parses its end time (yyyy-MM-dd'T'HH:mm:ss in
 * Europe/London time) and shows it as the expiry time, with the first ':' coloured, and as a
 * dd/MM/yy expiry date.
 *
 * While the view model reports loading, hides the date/time group. Otherwise fills in the vehicle
 * header (colour icon, label, plate), the product, and the zone name (the selected zone, else the
 * ticket's zone), then shows the group.
 */
suspend fun updateParkedTicket(fragment: ParkedFragment) {
    val ticketStore = fragment.settingsStore
    // Only the store read moves to Default. The view updates below run back on the caller's
    // dispatcher, which must be the main thread.
    val ticket = withContext(Dispatchers.Default) { FindActiveTicketAction(ticketStore)() }
    // With no active ticket or no end time, the expiry texts keep their previous values.
    ticket?.ticketEndTime?.let { endTimeUtc ->
        val originalDateTime = DateCompat.getOriginalDate()
        // The pattern has no offset, so the time is read as London wall time. A string that does
        // not start with this pattern makes parse throw ParseException.
        val iso8601Format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("Europe/London") }
        val londonDateTime = originalDateTime.format(iso8601Format.parse(endTimeUtc))
        // Colours only the first ':'. For "14:30" the span is 2 to 3. If there is no ':',
        // startIndex is -1 and setSpan throws.
        val startIndex = londonDateTime.indexOf(":")
        val endIndex = startIndex + 1
        val text = SpannableString(londonDateTime).apply{
            setSpan(ForegroundColorSpan(ColorRes.resolve(fragment.requireContext(), R.color.time_separator_colour)),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        fragment.binding.expiryStartDate.text = text
        val endDateFormatted = SimpleDateFormat("dd/MM/yy", java.util.Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("Europe/London") }
        val endDateutc = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("Europe/London") }
        val endDateParsed = endDateutc.parse(endTimeUtc)
        fragment.binding.expiryEndDate.text = endDateFormatted.format(endDateParsed)
    }
    // A null loading value counts as not loading.
    if (fragment.viewModel.isLoading.value == true) {
        fragment.binding.groupDateTime.visibility = View.GONE
    } else {
        val binding = fragment.binding
        fragment.store.getVehicle()?.let { vehicle ->
            binding.vehicleIcon.setImageResource(VehicleColourMapper.resourceFor(vehicle.vehicleColour))
            binding.vehicleName.text = vehicle.vehicleLabel
            binding.vehicleReg.text = vehicle.vehiclePlate
        }
        binding.tvProduct.text = ticket?.clientName
        // A selected zone takes priority over the ticket's own zone name.
        binding.zoneName.text = (fragment.viewModel.zoneSelectionState.value)?.name ?: ticket?.zoneName
        binding.expiryTitle.setTextAppearance(R.style.BodyTextStyle)
        binding.expiryEndDate.setTextAppearance(R.style.BodyTextStyle)
        binding.groupDateTime.visibility = View.VISIBLE
    }
}
