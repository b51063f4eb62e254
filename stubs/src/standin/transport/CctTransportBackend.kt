// Stand-in for Firebase's data transport CctTransportBackend (cct), as the app's shrunk copy of the
// library reads it: [a] encodes a batch of log requests as JSON, [g] is the read timeout in
// milliseconds of an upload.
package standin.transport

import com.google.firebase.encoders.DataEncoder

class CctTransportBackend(
    @JvmField val a: DataEncoder,
    @JvmField val g: Int = 40000,
)

/** One upload: [a] the URL, [b] the batched log request, [c] the API key or null. */
class CctHttpRequest(
    @JvmField val a: java.net.URL,
    @JvmField val b: Any,
    @JvmField val c: String?,
)

/** The answer to an upload: its status code, the redirect URL of a 301/302/307, and the wait before the next request. */
class CctHttpResponse(
    @JvmField val code: Int,
    @JvmField val redirectUrl: java.net.URL?,
    @JvmField val nextRequestMillis: Long,
)
