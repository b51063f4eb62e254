package app.parking.nav

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * What the current page of the duration screen asks to buy, handed to PurchaseViewModel for the
 * quote and the purchase: an hourly stay (duration in minutes, parkNow for a stay capped at the
 * zone's daily limit) from ParkingStayFragment, or a multi-day ticket (its type's name and, when
 * it starts on a later day, its start) from MultiDayTicketFragment.
 *
 * The quote and purchase code reads the same values as zone (the ticket type's name, sent as
 * TicketTypeName), endDate (the start of a ticket bought for a later day, sent as its start time)
 * and renewable (no SMS reminder for a capped stay). ParkingPass2 is the Java form of this class.
 */
class TicketData(
    val duration: Int = 0,
    name: String? = null,
    startTime: Date? = null,
    parkNow: Boolean = false
) {
    val zone: String? = name
    val endDate: Date? = startTime
    val renewable: Boolean = parkNow

    /**
     * Fixed when the data is made: true when there is neither a ticket type nor a positive
     * duration, so there is nothing to quote.
     */
    val noPass: Boolean = passType() == PassType.NONE

    fun passType(): PassType = when {
        isActive() -> PassType.FLEXI_MULTI_DAY
        zone != null -> PassType.NON_FLEXI_MULTI_DAY
        duration > 0 -> PassType.CUSTOM
        else -> PassType.NONE
    }

    /**
     * A multi-day ticket that starts later than now; it is paid in advance. Checked against the
     * clock on each call.
     */
    fun isActive(): Boolean = zone != null && endDate != null && endDate > Date()

    /**
     * The start in UTC as "MM/dd/yyyy HH:mm", or null when no start was chosen.
     */
    fun formatEndDate(): String? = endDate?.let {
        val format = SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        format.format(it)
    }
}

/**
 * The name the duration pages give their TicketData.
 */
typealias ParkingSessionState = TicketData
