/*
 * Collects file-logging settings in mutable fields, then build creates the directory, joins it
 * with the file name and returns a FileLogger. That logger writes through a new LogFileLogger with
 * a FileHandler that writes plain messages. build casts directory and fileName to String, so both
 * must hold strings first, while isFlagSet casts directory to MetadataNode instead.
 */
package app.filelog

import app.logformat.LogFormatter
import app.text.MetadataNode
import java.io.File
import java.io.IOException
import java.util.logging.FileHandler
import java.util.logging.Handler
import java.util.logging.Level

class LogFileBuilder {
    @JvmField
    var directory: Any? = null
    @JvmField
    var fileName: Any? = null
    @JvmField
    var level = 0
    @JvmField
    var formatter: LogFormatter? = LogFormatter()
    @JvmField
    var limit = 0
    @JvmField
    var count = 0

    @Throws(IOException::class)
    fun build(): FileLogger {
        val path = File(directory as String)
        if (!path.isDirectory) {
            path.mkdirs()
        }
        // Joins the directory and the file name with a single '/' between them
        val parts = arrayOf(directory as String, fileName as String)
        val builder = StringBuilder()
        var endsWithSlash = false
        for (part in parts) {
            val segment = part.trim { it <= ' ' }
            // The first part is appended even when empty, so an empty directory plus "a.log"
            // yields "a.log" with no slash.
            if (builder.isEmpty()) {
                builder.append(segment)
            } else {
                if (segment.isEmpty()) {
                    continue
                }
                // Example: "/logs/" and "/app.log" give "/logs/app.log", with the duplicate slash
                // dropped; "/logs" and "app.log" also give "/logs/app.log".
                if (endsWithSlash) {
                    if (segment.startsWith("/")) {
                        if (segment.length > 1) {
                            builder.append(segment.substring(1))
                        }
                    } else {
                        builder.append(segment)
                    }
                } else if (segment.startsWith("/")) {
                    builder.append(segment)
                } else {
                    builder.append("/")
                    builder.append(segment)
                }
            }
            endsWithSlash = segment.endsWith("/")
        }
        val absolutePath: String = builder.toString()
        val handler = LogFileLogger()
        handler.level = Level.ALL
        // A FileHandler is added only when the logger's first handler is not one already; it
        // appends to the file, rotating by limit and count.
        val existedHandler: Handler? = handler.handlers.firstOrNull()
        if (existedHandler !is FileHandler) {
            val fileHandler = FileHandler(absolutePath, limit, count, true)
            fileHandler.setFormatter(PlainMessageFormatter())
            handler.addHandler(fileHandler)
        }
        // Throws if formatter was set to null.
        return FileLogger(handler, absolutePath, level, formatter!!)
    }

    // True when the current node's emoji is shown in emoji style by default, or when limit holds U+FE0F
    val isFlagSet: Boolean
        get() {
            return if ((directory as MetadataNode).data.isDefaultEmoji) {
                true
            } else limit == 65039
        }

    fun reset() {
        // limit and formatter keep their values.
        level = 1
        directory = fileName
        count = 0
    }
}
