package encoderconfig

import protoencoding.ProtoWriterContext

/** Encodes a value of a type that has no encoder of its own. */
interface FallbackEncoder {
    fun encode(value: Any, context: ProtoWriterContext)
}
