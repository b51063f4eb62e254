package app.coroutine

import coil.decode.ImageSource.Metadata as SourceAccess
import app.io.StreamUtils
import okio.BufferedSource

class ResourceHolder(
    val cachedSource: BufferedSource?, val sourceFactory: () -> Any?, val sourceAccess: SourceAccess
) : ResourceAccess() {
    /**
     * This is written and read only inside synchronized methods, so close and getSource never
     * interleave.
     */
    var closed = false

    /** Closes the underlying resource and prevents future access. */
    @Synchronized
    override fun close() {
        // The flag is set before the source is closed, so getSource fails from now on even if
        // closing throws.
        closed = true
        val local = cachedSource
        if (local != null) {
            StreamUtils.closeQuietly(local)
        }
    }

    override fun getAccess(): SourceAccess {
        return sourceAccess
    }

    /** Returns the opened source or throws if [close] has been called. */
    @Synchronized
    override fun getSource(): BufferedSource {
        check(!closed) { "closed" }

        // A null cachedSource throws even while the holder is still open.
        return cachedSource ?: throw NullPointerException()
    }
}
