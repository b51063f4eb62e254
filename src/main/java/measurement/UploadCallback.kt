package measurement

import java.io.IOException

/** Told the outcome of one upload request: the HTTP status, the failure if any, and the body. */
interface UploadCallback {
    fun onRequestComplete(url: String?, status: Int, error: IOException?, body: ByteArray?, headers: Map<*, *>?)
}
