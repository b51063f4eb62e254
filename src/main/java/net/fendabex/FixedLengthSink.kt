/*
 * Passes body bytes straight to the codec's sink with no framing. Close writes nothing; it only
 * detaches the forwarding timeout and sets the codec's state to 3.
 */
package net.fendabex

import standin.okhttp.Http1Codec

import okhttp3.internal.checkOffsetAndCount
import okio.Sink
import okio.Timeout
import okio.Buffer
import okio.ForwardingTimeout

class FixedLengthSink(val connection: Http1Codec) : Sink {

    val timeout = ForwardingTimeout(connection.sink.timeout());
    var closed = false;

    override fun timeout(): Timeout {
        return timeout
    }

    override fun write(source: Buffer, byteCount: Long) {

        check(!closed) { "closed" }

        // Throws if byteCount is negative or larger than the bytes in source, before anything is
        // written.
        checkOffsetAndCount(source.size, 0, byteCount);
        connection.sink.write(source, byteCount)

    }

    override fun flush() {
        if (closed) return;

        connection.sink.flush()
    }


    /**
     * Close runs once; it swaps the timeout for Timeout.NONE and moves the connection to state 3.
     */
    override fun close() {
        if (closed) return;
        closed = true;
        val delegate: Timeout = timeout.delegate
        timeout.setDelegate(Timeout.NONE)
        delegate.clearDeadline()
        delegate.clearTimeout()
        connection.state = 3;
    }
}
