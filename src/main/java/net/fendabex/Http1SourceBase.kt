package net.fendabex

import Pb.l_2
import Pb.o_2

import Zb.C_2
import Zb.I_2
import Zb.K_2
import Zb.i
import Zb.q_2

import java.io.IOException

abstract class Http1SourceBase(val connection: o_2) : I_2 {
    val timeout = q_2((connection.e as C_2).X.g())

    var closed = false

    override fun y(sink: i, byteCount: Long): Long {

        try {
            return (connection.e as C_2).y(sink, byteCount);
        } catch (e: IOException) {
            (connection.d as l_2).k();
            // If the state is neither 5 nor 6, this throws IllegalStateException in place of the
            // read error.
            detachTimeout();
            throw e;
        }
    }

    /**
     * Detach the body's timeout from this stream and move the connection to state 6.
     */
    fun detachTimeout() {
        val state = connection.b
        // Already detached
        if (state == 6) return
        if (state != 5) {
            throw IllegalStateException("state: " + connection.b);
        }

        // The old delegate is taken out before its a() and b() run, so the stream's timeout no
        // longer forwards to it.
        val g: K_2 = timeout.e
        timeout.e = K_2.d
        g.a();
        g.b();
        connection.b = 6
    }

    override fun g(): K_2 {
        return timeout;
    }

}
