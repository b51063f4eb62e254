package app.grpc

import com.google.protobuf.MessageLite
import com.google.protobuf.Parser
import java.lang.ref.WeakReference

/**
 * Turns the messages of a call into bytes and back for one message type, given by its
 * [defaultInstance]; [recursionLimit] bounds the nesting a parse accepts (negative: the
 * protobuf default).
 */
class ProtoMarshaller(val defaultInstance: MessageLite, val recursionLimit: Int = -1) {

    val parser: Parser<out MessageLite> = defaultInstance.parserForType

    companion object {
        /** Each thread's parse buffer, held weakly so that an idle thread does not keep it. */
        @JvmField
        val bufferCache = ThreadLocal<WeakReference<ByteArray>>()
    }
}
