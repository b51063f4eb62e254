package bytes

import okio.Buffer

/** A growable byte buffer that is read from the front. */
class DataBuffer {
    private val buffer = Buffer()

    val size: Long
        get() = buffer.size

    fun write(block: ByteBlock) {
        buffer.write(block.bytes)
    }

    fun readAll(): ByteBlock = ByteBlock(buffer.readByteString())

    fun read(byteCount: Int): ByteBlock = ByteBlock(buffer.readByteString(byteCount.toLong()))
}
