package app.measurement

import java.io.IOException

/** Told when a measurement network request has finished, failed or not. */
interface MapViewHolder {
    fun onFailure(type: String, code: Int, failureId: IOException?, bytes: ByteArray?, obj: Map<*, *>?)
}
