package app.filelog

import java.util.logging.Logger

/**
 * The java.util.logging logger a FileLogger writes through; LogFileBuilder attaches its file
 * handler. Records go only to its own handlers, not to the parent loggers' console.
 */
class LogFileLogger : Logger(LogFileLogger::class.java.name, null) {
    init {
        useParentHandlers = false
    }
}
