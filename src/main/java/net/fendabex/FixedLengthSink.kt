package net.fendabex

import Pb.o_2

import Zb.B_2
import Zb.G_2
import Zb.K_2
import Zb.i
import Zb.q_2

class FixedLengthSink(val connection: o_2) : G_2 {

    val timeout = q_2((connection.f as B_2).X.g());
    var closed = false;

    override fun g(): K_2 {
        return timeout
    }

    /**
     * Bytes are written as they are, with no chunk framing.
     */
    override fun D(source: i, byteCount: Long) {

        check(!closed) { "closed" }

        Mb.c_2.c(source.Y, 0, byteCount);
        (connection.f as B_2).D(source, byteCount)

    }

    override fun flush() {
        if (closed) return;

        (connection.f as B_2).flush()
    }


    /**
     * Close runs once; it swaps the timeout for K_2.d and moves the connection to state 3.
     */
    override fun close() {
        if (closed) return;
        closed = true;
        val delegate: K_2 = timeout.e
        timeout.e = K_2.d
        delegate.a()
        delegate.b()
        connection.b = 3;
    }
}
