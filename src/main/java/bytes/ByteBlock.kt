package bytes

import okio.ByteString

/** An immutable run of bytes; [describe] gives them as hex. */
class ByteBlock(@JvmField val bytes: ByteString) {
    fun size(): Int = bytes.size

    fun describe(): String = bytes.hex()
}
