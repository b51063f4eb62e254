package app.filelog

import java.util.logging.Formatter
import java.util.logging.LogRecord

class PlainMessageFormatter : Formatter() {
        override fun format(record: LogRecord): String {
            // Only the message is written, because FileLogger already puts date, level and tag
            // into it.
            return record.message
        }
    }
