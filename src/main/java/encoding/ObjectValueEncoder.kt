package encoding

import protoencoding.ProtoWriterContext

/** Encodes one object's fields into a proto writer. */
interface ObjectValueEncoder {
    fun encode(value: Any, context: ProtoWriterContext)
}
