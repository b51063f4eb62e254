package app.ui.common

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Reads a backend time stamp ("yyyy-MM-dd'T'HH:mm:ss", no offset) as London wall time, the zone
 * that every parking time is given in. Returns null when the text does not parse.
 */
fun String.parseLondonDate(): Date? {
    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
    format.timeZone = TimeZone.getTimeZone("Europe/London")
    return try {
        format.parse(this)
    } catch (e: ParseException) {
        null
    }
}

/** Date helpers of the parking screens. */
object Utils2 {

    /** The same as [String.parseLondonDate], for callers that pass the text. */
    fun parseLondonDate(value: String): Date? = value.parseLondonDate()
}
