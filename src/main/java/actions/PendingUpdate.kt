package actions

/** A deferred update of the map: run when the map is ready (moves the camera to a marker). */
interface PendingUpdate {
    fun updateMarkerPosition()
}
