package app.logformat

import android.util.Log
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * How a file logger writes a record's time and level: the date pattern, and a logcat-style
 * prefix per Android log priority ("D/", "E/" ...) that the tag follows directly.
 */
class LogFormatter {

    /** Built on first use. */
    @JvmField
    val dateFormat: Lazy<DateFormat> = lazy { SimpleDateFormat("MM-dd HH:mm:ss:SSS", Locale.US) }

    @JvmField
    val levelNames: Map<Int, String> = mapOf(
        Log.VERBOSE to "V/",
        Log.DEBUG to "D/",
        Log.INFO to "I/",
        Log.WARN to "W/",
        Log.ERROR to "E/",
        Log.ASSERT to "WTF/",
    )
}
