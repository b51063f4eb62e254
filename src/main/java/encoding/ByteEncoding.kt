package encoding

import com.google.common.io.BaseEncoding

/** The encoding of request payloads sent in a URL's query (base 64). */
object ByteEncoding {
    @JvmField
    val DEFAULT: BaseEncoding = BaseEncoding.base64()
}
