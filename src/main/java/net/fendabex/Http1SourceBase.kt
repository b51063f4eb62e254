/*
 * Base for HTTP/1 response body sources. Reads go to the codec's source. Any IOException stops new
 * exchanges on the connection and detaches the timeout before it is rethrown.
 */
package net.fendabex

import standin.okhttp.Http1Codec

import okio.Buffer
import okio.Source
import okio.Timeout
import okio.ForwardingTimeout

import java.io.IOException

abstract class Http1SourceBase(val connection: Http1Codec) : Source {
    val timeout = ForwardingTimeout(connection.source.timeout())

    var closed = false

    override fun read(sink: Buffer, byteCount: Long): Long {

        try {
            return connection.source.read(sink, byteCount);
        } catch (e: IOException) {
            connection.noNewExchanges();
            detachTimeout();
            throw e;
        }
    }

    /**
     * Detach the body's timeout from this stream and move the connection to state 6.
     */
    fun detachTimeout() {
        val state = connection.state
        // Already detached
        if (state == 6) return
        // Detaching is valid only from state 5; any state other than 5 or 6 throws.
        if (state != 5) {
            throw IllegalStateException("state: " + connection.state);
        }

        val g: Timeout = timeout.delegate
        // The forwarding timeout is pointed at Timeout.NONE first, and only then are the old
        // deadline and timeout cleared on the codec's source.
        timeout.setDelegate(Timeout.NONE)
        g.clearDeadline();
        g.clearTimeout();
        connection.state = 6
    }

    override fun timeout(): Timeout {
        return timeout;
    }

}
