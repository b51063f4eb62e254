/*
 * Adapts a BufferedSource to a Reader, decoding its bytes with a charset chosen on the first read.
 * A byte order mark in the source can override the given charset. Once close is called, every
 * later read throws.
 */
package Lb

import java.io.IOException
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset
import okhttp3.internal.readBomAsCharset
import okio.BufferedSource

class J_2 constructor(
    @JvmField val source: BufferedSource,
    @JvmField val charset: Charset,
) : Reader() {
        @JvmField
        var closed: Boolean = false

        @JvmField
        var reader: InputStreamReader? = null

        /**
         * Closing the InputStreamReader closes the stream it wraps, which comes from source, so
         * source is closed directly only when no read has happened yet.
         */
        public override fun close() {
            closed = true
            val inputStreamReader = reader
            if (inputStreamReader != null) {
                inputStreamReader.close()
            } else {
                source.close()
            }
        }

        override fun read(
            cbuf: CharArray,
            off: Int,
            len: Int,
        ): Int {
            // The check runs before the reader is built, so a read after close never creates one.
            if (closed) {
                throw IOException("Stream closed")
            }
            var inputStreamReader = reader
            // The reader is built on the first read, using the charset readBomAsCharset picks from
            // source and charset; later reads reuse it.
            if (inputStreamReader == null) {
                inputStreamReader =
                    InputStreamReader(
                        source.inputStream(),
                        source
                            .readBomAsCharset(
                                charset,
                            ),
                    )
                reader = inputStreamReader
            }
            return inputStreamReader.read(cbuf, off, len)
        }
    }
