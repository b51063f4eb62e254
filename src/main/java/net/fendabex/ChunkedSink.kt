/*
 * Writes an HTTP/1 body in chunked transfer encoding onto the codec's sink. Each write emits the
 * byte count in hex, CRLF, the data and CRLF. Close writes the zero-length final chunk. The
 * timeout forwards to the sink's timeout until close detaches it.
 */
package net.fendabex

import standin.okhttp.Http1Codec

import okio.Buffer
import okio.Sink
import okio.Timeout
import okio.ForwardingTimeout

class ChunkedSink(val connection: Http1Codec) : Sink {
    val timeout = ForwardingTimeout(connection.sink.timeout());
    var closed = false;
    override fun timeout(): Timeout {
        return timeout;
    }

    override fun write(source: Buffer, byteCount: Long) {

        if (closed) throw IllegalStateException("closed");

        // A zero-length chunk would read as the end of the body, so empty writes are skipped.
        if (byteCount == 0L) return;


        val c = connection.sink;

        if (!c.isOpen) throw IllegalStateException("closed");

        c.buffer.writeHexadecimalUnsignedLong(byteCount);
        c.emitCompleteSegments();

        connection.sink.writeUtf8("\r\n")
        connection.sink.write(source, byteCount);
        connection.sink.writeUtf8("\r\n")
    }

    @Synchronized override fun flush() {
        if (closed) return;
        connection.sink.flush();
    }


    @Synchronized override fun close() {
        if (closed) return;
        closed = true;
        connection.sink.writeUtf8("0\r\n\r\n")
        val delegate: Timeout = timeout.delegate
        timeout.setDelegate(Timeout.NONE)
        delegate.clearDeadline()
        delegate.clearTimeout()
        connection.state = 3;
    }
}
