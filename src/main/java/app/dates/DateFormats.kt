package app.dates

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * The date formats of the parking screens. Every parking time is given and shown as UK wall-clock
 * time, so each format is set to Europe/London. A new format is made on each call, since
 * SimpleDateFormat is not safe to share between threads.
 */
object DateFormats {

    private val LONDON: TimeZone = TimeZone.getTimeZone("Europe/London")

    /** The backend's time stamps, e.g. "2025-03-05T14:30:00". */
    fun apiFormat(): SimpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).apply { timeZone = LONDON }

    /** The same backend format; the multi-day cards read their start and end with it. */
    fun apiDateFormat(): SimpleDateFormat = apiFormat()

    /** A time of day, e.g. "14:30". */
    fun timeFormat(): SimpleDateFormat =
        SimpleDateFormat("HH:mm", Locale.getDefault()).apply { timeZone = LONDON }
}
