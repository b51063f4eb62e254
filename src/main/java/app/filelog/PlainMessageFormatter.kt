package app.filelog

import java.io.PrintWriter
import java.io.StringWriter
import java.util.logging.Formatter
import java.util.logging.LogRecord

class PlainMessageFormatter : Formatter() {
        override fun format(record: LogRecord): String {
            // Only the message and any attached stack trace are written, because FileLogger
            // already puts date, level and tag into the message.
            val thrown = record.thrown ?: return record.message
            val trace = StringWriter()
            thrown.printStackTrace(PrintWriter(trace))
            return record.message + trace.toString()
        }
    }
