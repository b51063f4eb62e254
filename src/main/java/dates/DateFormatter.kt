package dates

import app.ui.common.parseLondonDate
import java.text.DateFormat

/** Dates of the backend (London time, ISO-8601 text) as the user reads them. */
object DateFormatter {

    /**
     * The date and time of [value] in the device's locale (medium date, short time); the text as
     * given when it is not a backend date.
     */
    fun format(value: String): String =
        value.parseLondonDate()?.let { DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(it) }
            ?: value
}
