/*
 * Presents an okio Buffer as a RawSource: reading, copying, skipping or splitting all consume
 * bytes from the buffer's front. Running out of bytes is reported as IndexOutOfBoundsException
 * instead of EOFException, and close empties the buffer. The suppression lets the code reach
 * okio's segment fields and okhttp's internal offset check.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.io.source

import okio.Buffer
import stream.RawSource
import okhttp3.internal.checkOffsetAndCount
import java.io.EOFException
import java.io.OutputStream
import java.nio.ByteBuffer

class BufferSource(private val buffer: Buffer) : RawSource() {

    override fun close() {
        buffer.clear()
    }

    override fun split(byteCount: Int): RawSource {
        val buffer2 = Buffer()
        // Moves the first byteCount bytes out of this source into the new buffer, and throws if
        // fewer are buffered.
        buffer2.write(buffer, byteCount.toLong())
        return BufferSource(buffer2)
    }

    // Writes segment by segment and recycles every segment that has been fully consumed.
    override fun copyTo(stream: OutputStream, number: Int) {
        var byteCount = number.toLong()
        // Throws before anything is written if number is negative or larger than the buffered
        // size, so the loop below always finds a head segment.
        checkOffsetAndCount(buffer.size, 0L, byteCount)

        var s = buffer.head

        while (byteCount > 0) {
            s = s!!

            // For example, if 10 bytes are wanted and the head holds 4, it writes 4 and skips
            // them, then takes the other 6 from the next segments.
            val bytesInSegment = minOf(byteCount, (s.limit - s.pos).toLong()).toInt()
            stream.write(s.data, s.pos, bytesInSegment)
            // skip moves the segment's start and the buffer's size on; a drained segment is
            // unlinked, its successor becomes the head, and the segment goes back to the pool.
            buffer.skip(bytesInSegment.toLong())
            byteCount -= bytesInSegment
            s = buffer.head
        }
    }

    override fun readInto(byteBuffer: ByteBuffer) {
        throw UnsupportedOperationException()
    }


    override fun readFully(bs: ByteArray, off: Int, len: Int) {
        var offset = off
        var t = len
        while (t > 0) {
            // A partial read only advances the loop; -1 means the buffer emptied before len bytes
            // arrived.
            val read = buffer.read(bs, offset, t)
            if (read == -1) {
                throw IndexOutOfBoundsException("EOF trying to read $t bytes")
            }
            t -= read
            offset += read
        }
    }

    override fun readUnsignedByte(): Int {
        return try {
            // The mask maps a signed byte such as -1 to 255.
            buffer.readByte().toInt() and 0xff
        } catch (e: EOFException) {
            throw IndexOutOfBoundsException(e.message)
        }
    }

    override fun readableBytes(): Int {
        return buffer.size.toInt()
    }

    override fun skipBytes(byteCount: Int) {
        try {
            buffer.skip(byteCount.toLong())
        } catch (e: EOFException) {
            throw IndexOutOfBoundsException(e.message)
        }
    }
}
