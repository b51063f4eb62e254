package protoencoding

import encoderconfig.FallbackEncoder
import java.io.OutputStream

/**
 * Writes an object in the protocol buffer wire format to [stream]; nested objects are encoded by
 * the encoder registered for their class ([objectEncoders]), or else by [fallback].
 */
class ProtoWriterContext(
    private val stream: OutputStream,
    val objectEncoders: Map<Any?, Any?>,
    val valueEncoders: Map<Any?, Any?>,
    val fallback: FallbackEncoder,
) {
    /** Writes [value] as a base-128 varint. */
    fun writeVarint(value: Long) {
        var remaining = value
        while (remaining and 0x7FL.inv() != 0L) {
            stream.write(((remaining and 0x7FL) or 0x80L).toInt())
            remaining = remaining ushr 7
        }
        stream.write(remaining.toInt())
    }

    /** Writes a field's tag: its number and wire type. */
    fun writeTag(fieldNumber: Int, wireType: Int) {
        writeVarint(((fieldNumber shl 3) or wireType).toLong())
    }
}
