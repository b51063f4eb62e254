package app.time

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** Date formats of the parked screen; times are shown as UK wall-clock time. */
object DateCompat {

    /** The expiry time format, e.g. "14:30", in Europe/London time. */
    fun getOriginalDate(): SimpleDateFormat =
        SimpleDateFormat("HH:mm", Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("Europe/London")
        }
}
