/*
 * Guesses whether an okio Buffer holds text by decoding up to 16 code points from a copy of its
 * first 64 bytes and rejecting any control character that is not whitespace.
 */
package app.zalrelor.ui2

import okio.Buffer
import java.io.EOFException

fun Buffer.isProbablyUtf8(): Boolean {
    try {
        val prefix = Buffer()
        // Copying into a separate buffer leaves the original unread; an empty buffer decodes
        // nothing and yields true.
        val byteCount = if (size > 64L) 64L else size
        copyTo(prefix, 0L, byteCount)
        for (i in 0 until 16) {
            if (prefix.exhausted()) {
                break
            }
            val codePoint = prefix.readUtf8CodePoint()
            // For example, tab and newline are control characters but also whitespace, so they
            // pass, while a NUL byte fails.
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
        }
        return true
    } catch (e: EOFException) {
        // Reached when a read runs past the copied bytes.
        return false
    }
}
