/*
 * Bridges a location request to one callback: a failure is logged and reported as false, while a
 * resulting marker is passed on unchanged.
 */
package app.map

import com.google.android.gms.maps.model.Marker
import com.google.android.gms.tasks.OnFailureListener
import logging.AppLogger
import maplisteners.ResultListener

class LocationEnabledCallback(
    private val callback: Function1<Any?, Any?>,
) : OnFailureListener, ResultListener {

    override fun onFailure(e: Exception) {
        AppLogger.logger.error(e, "Location is disabled")
        callback(false)
    }

    override fun onResult(marker: Marker) {
        callback(marker)
    }
}
