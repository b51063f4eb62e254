package net.fendabex

import Pb.l_2
import Pb.o_2

import Zb.i

import java.net.ProtocolException
import java.util.concurrent.TimeUnit

/** An HTTP body with a fixed length known in advance. */
class FixedLengthSource(val connection2: o_2, var bytesRemaining: Long) : Http1SourceBase(connection2) {
    init {
        // An empty body is complete at once, so the stream detaches immediately.
        if (bytesRemaining == 0L) {
            detachTimeout()
        }
    }

    override fun y(sink: i, byteCount: Long): Long {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }
        if (bytesRemaining == 0L) return -1

        // Never asks for more than remains, so a read cannot run past this body.
        val read = super.y(sink, Math.min(bytesRemaining, byteCount))
        // The source ended before the stated length was read.
        if (read == -1L) {
            (connection2.d as l_2).k()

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
        // A body closed with bytes unread is detached here unless Mb.c_2.h returns true.
        if (bytesRemaining != 0L && !Mb.c_2.h(this, TimeUnit.MILLISECONDS)) {
            (connection2.d as l_2).k()
            detachTimeout()
        }
        closed = true
    }
}
