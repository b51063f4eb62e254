package net.fendabex

import Pb.o_2

import Zb.B_2
import Zb.G_2
import Zb.K_2
import Zb.i
import Zb.q_2

class ChunkedSink(val connection: o_2) : G_2 {
    val timeout = q_2((connection.f as B_2).X.g());
    var closed = false;
    override fun g(): K_2 {
        return timeout;
    }

    override fun D(source: i, byteCount: Long) {

        if (closed) throw IllegalStateException("closed");

        // A zero-length chunk would read as the final chunk in HTTP chunked coding, so empty
        // writes are skipped.
        if (byteCount == 0L) return;


        val c = (connection.f as B_2);

        if (c.Z) throw IllegalStateException("closed");

        c.Y.l0(byteCount);
        c.d();

        (connection.f as B_2).S("\r\n")
        (connection.f as B_2).D(source, byteCount);
        (connection.f as B_2).S("\r\n")
    }

    @Synchronized override fun flush() {
        // Flushing after close does nothing.
        if (closed) return;
        (connection.f as B_2).flush();
    }


    @Synchronized override fun close() {
        if (closed) return;
        closed = true;
        (connection.f as B_2).S("0\r\n\r\n")
        val delegate: K_2 = timeout.e
        timeout.e = K_2.d
        delegate.a()
        delegate.b()
        // Only the first close writes the terminator and moves the connection to state 3.
        connection.b = 3;
    }
}
