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

    /**
     * The image of [url] for the screen density of [context] (see imageurl.densityFileName); a
     * null URL stays null.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : String?> densityFileName(context: android.content.Context, url: T): T =
        if (url == null) url else imageurl.densityFileName(context, url) as T

    /** The same as [String.parseLondonDate]; the pass screens call it by this name. */
    fun parseDate(value: String): Date? = value.parseLondonDate()

    /**
     * A backend time stamp as the pass screens show it, e.g. "5 Mar 2025, 14:30", in London time.
     * Text that does not parse is shown as it is.
     */
    fun formatDate(value: String): String = formatLondonDate(value)

    /** A backend time stamp in the pass screens' display form; see formatDate. */
    fun formatLondonDate(value: String): String {
        val date = value.parseLondonDate() ?: return value
        val format = SimpleDateFormat("d MMM yyyy, HH:mm", Locale.getDefault())
        format.timeZone = TimeZone.getTimeZone("Europe/London")
        return format.format(date)
    }
}
