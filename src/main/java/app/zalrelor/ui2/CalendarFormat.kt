package app.zalrelor.ui2

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The day of this calendar as the start date button of the multi-day tickets shows it, e.g.
 * "Wed, 5 Mar 2025", in the calendar's own time zone.
 */
fun Calendar.formatDate(): String {
    val format = SimpleDateFormat("EEE, d MMM yyyy", Locale.getDefault())
    format.timeZone = timeZone
    return format.format(time)
}
