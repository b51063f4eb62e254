package streaming

import java.io.InputStream

/** Gives the messages that have arrived on a stream, one at a time; null when none is left. */
interface MessageSource {
    fun next(): InputStream?
}
