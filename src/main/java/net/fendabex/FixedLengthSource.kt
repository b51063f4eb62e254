/*
 * Reads a response body of known length. Each read is capped at the bytes remaining, and -1 is
 * returned once none remain. Reaching zero detaches the timeout. An early end of stream, or a
 * close that cannot discard the rest, marks the connection as taking no new exchanges.
 */
package net.fendabex

import okhttp3.internal.discard
import standin.okhttp.Http1Codec

import okio.Buffer

import java.net.ProtocolException
import java.util.concurrent.TimeUnit

/** An HTTP body with a fixed length known in advance. */
class FixedLengthSource(val connection2: Http1Codec, var bytesRemaining: Long) : Http1SourceBase(connection2) {
    init {
        if (bytesRemaining == 0L) {
            detachTimeout()
        }
    }

    override fun read(sink: Buffer, byteCount: Long): Long {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }
        if (bytesRemaining == 0L) return -1

        // For example, with 10 bytes remaining and byteCount 8192, at most 10 bytes are requested,
        // so reading never passes the body's end.
        val read = super.read(sink, Math.min(bytesRemaining, byteCount))
        if (read == -1L) {
            connection2.noNewExchanges()

            val e = ProtocolException("unexpected end of stream");
            detachTimeout()
            throw e;
        }

        bytesRemaining -= read
        if (bytesRemaining == 0L) {
            detachTimeout();
        }
        return read
    }


    override fun close() {
        if (closed) return;
        // A body closed with bytes unread is detached here unless discard returns true.
        if (bytesRemaining != 0L && !this.discard(100, TimeUnit.MILLISECONDS)) {
            connection2.noNewExchanges()
            detachTimeout()
        }
        closed = true
    }
}
