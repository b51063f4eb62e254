package stream

import java.io.Closeable
import java.io.OutputStream
import java.nio.ByteBuffer

/**
 * Bytes received for one stream of a transport, read from the front: the readable-buffer contract
 * the transport's frame readers consume. A read that asks for more than readableBytes() throws
 * IndexOutOfBoundsException.
 */
abstract class RawSource : Closeable {

    /** Bytes still to be read. */
    abstract fun readableBytes(): Int

    /** One byte as 0..255. */
    abstract fun readUnsignedByte(): Int

    abstract fun skipBytes(byteCount: Int)

    /** Exactly len bytes into bs from off. */
    abstract fun readFully(bs: ByteArray, off: Int, len: Int)

    /** As many bytes as byteBuffer has room for. */
    abstract fun readInto(byteBuffer: ByteBuffer)

    /** The next number bytes, written to stream. */
    abstract fun copyTo(stream: OutputStream, number: Int)

    /** The next byteCount bytes as a source of their own. */
    abstract fun split(byteCount: Int): RawSource
}
