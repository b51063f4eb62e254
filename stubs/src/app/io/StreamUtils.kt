// Stand-in for a library-internal stream helper (ActionRunnable, type 18): closes a stream and
// ignores a failure to close.
package app.io

import java.io.Closeable
import java.io.IOException

object StreamUtils {
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (ignored: IOException) {
            // closing failed; nothing more can be done with the stream
        }
    }
}
