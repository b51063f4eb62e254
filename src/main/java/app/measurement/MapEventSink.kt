package app.measurement

import java.io.IOException

/** Handles the response of a measurement network request: its status, failure, body and headers. */
interface MapEventSink {
    fun handleResponse(type: String, code: Int, error: IOException?, body: ByteArray?, headers: Map<*, *>?)
}
