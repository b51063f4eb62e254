package app.grpc

import app.rpc.KnownLengthStream
import com.google.protobuf.MessageLite
import com.google.protobuf.Parser
import java.io.ByteArrayInputStream
import java.io.InputStream

/**
 * A message to be sent, as the bytes of its wire form; [parser] is that of its type, so that a
 * receiver of the same type can take the [message] itself instead of parsing the bytes. Once
 * reading has begun the message is no longer available.
 */
class ProtoInputStream(message: MessageLite, val parser: Parser<*>) : InputStream(), KnownLengthStream {

    private var held: MessageLite? = message

    private var bytes: ByteArrayInputStream? = null

    val message: MessageLite?
        get() = held ?: throw IllegalStateException("message not available")

    private fun bytes(): ByteArrayInputStream {
        var stream = bytes
        if (stream == null) {
            stream = ByteArrayInputStream(held!!.toByteArray())
            bytes = stream
            held = null
        }
        return stream
    }

    override fun read(): Int = bytes().read()

    override fun read(b: ByteArray, off: Int, len: Int): Int = bytes().read(b, off, len)

    override fun available(): Int = held?.serializedSize ?: bytes!!.available()
}
