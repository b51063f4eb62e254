/*
 * Writes log entries to a LogFileLogger, passing only levels that reach the threshold in
 * LevelLimit. log formats each message with date, level name, tag and thread id, and maps the
 * Android priority to a java.util.logging Level. An attached throwable goes out as a second record
 * with an empty message.
 */
package app.filelog

import android.util.Log
import app.logclock.SystemClock
import app.logformat.LogFormatter
import app.logging.AbstractLogger
import app.loglevel.LevelLimit
import java.util.Date
import java.util.logging.Level

class FileLogger(
    @JvmField val logger: LogFileLogger,
    path: String?,
    level: Int,
    @JvmField val formatter: LogFormatter
) : AbstractLogger() {
    @JvmField
    val levelLimit: LevelLimit
    @JvmField
    val clock: SystemClock

    public override fun isLoggable(level: Int): Boolean {
        return isLoggable(level, "")
    }

    public override fun isLoggable(level: Int, tag: String?): Boolean {
        // Only the numeric level is compared with the threshold; the tag is never consulted.
        return level >= levelLimit.threshold
    }

    public override fun log(level: Int, tag: String?, message: String, th: Throwable?) {
        try {
            logger.log(level(level), formatRecord(level, tag, message))
            if (th != null) {
                logger.log(level(level), "", th)
            }
        } catch (ignored: Throwable) {
        }
    }

    fun formatRecord(level: Int, tag: String?, message: String): String {
        val builder = StringBuilder()
        val now: Long = System.currentTimeMillis()
        val formatDate: String = formatter.dateFormat.value.format(Date(now))
        // A level with no entry in levelNames adds no text; no separator sits between level name
        // and tag, so spacing must come from levelNames.
        val logLevel: String? = formatter.levelNames[level]
        return builder.append(formatDate).append(' ').append(if (logLevel == null) "" else logLevel)
            .append(if (tag == null) "" else tag)
            .append('(').append(Thread.currentThread().id).append(") : ").append(message).append('\n')
            .toString()
    }

    companion object {
        fun level(level: Int): Level {
            // For example, Log.WARN becomes Level.WARNING, and any priority outside these cases
            // falls back to FINEST.
            return when (level) {
                Log.VERBOSE -> Level.FINER
                Log.DEBUG -> Level.FINE
                Log.INFO -> Level.INFO
                Log.WARN -> Level.WARNING
                Log.ERROR, Log.ASSERT -> Level.SEVERE
                else -> Level.FINEST
            }
        }
    }

    init {
        levelLimit = LevelLimit(level)
        clock = SystemClock
    }
}
