package app.ui.links

import app.parking.callbacks.Action2

/**
 * Asks [EndTripViewModel] for a new photo file: a cache file (trip_...jpg) whose FileProvider URI
 * it posts on photoUri for the camera to write to.
 */
object PhotoCancelled : Action2() {
    override fun toString(): String = "PhotoCancelled"
}

/** The end-trip request started ([isLoading] true) or has an outcome (false). */
data class AddTagError(val isLoading: Boolean) : EndTripResult()

/**
 * The trip could not end where the vehicle is (service code 160016 with status 409): the vehicle
 * is outside the operator's zone.
 */
object AddTagFailure : EndTripResult() {
    override fun toString(): String = "AddTagFailure"
}
