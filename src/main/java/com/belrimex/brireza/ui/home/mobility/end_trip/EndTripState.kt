package com.belrimex.brireza.ui.home.mobility.end_trip

import app.parking.callbacks.Action2
import com.belrimex.brireza.models.TripSummary
import com.belrimex.brireza.ui.home.mobility.submit_photo.SubmitPhotoArgs

/** What the end-trip dialog asks of EndTripViewModel (onHandleAction). */
sealed class EndTripAction : Action2() {
    /** End the trip where the user is (the device's last known location). */
    object EndTrip : EndTripAction()

    /** Keep the trip going: the dialog closes. */
    object Cancel : EndTripAction()

    /** Take the photo of the parked vehicle, asking for the camera first when needed. */
    object OnHandleTakePhoto : EndTripAction()

    object CameraPermissionGranted : EndTripAction()

    object CameraPermissionDenied : EndTripAction()

    /** The camera came back; [photoUri] is the file it was asked to write. */
    data class TakePhotoResult(val success: Boolean, val photoUri: String?) : EndTripAction()
}

/** An alert for the user. */
data class EndTripAlert(val title: String, val message: String)

/**
 * The end-trip dialog's state (EndTripViewModel.endTripStates): the summary of the ended trip,
 * the progress, an alert to show, whether the photo of the vehicle is asked for now, whether the
 * camera permission must be asked, whether the dialog is done, and the photo taken, which goes on
 * to the submit-photo screen.
 */
data class EndTripState(
    val tripSummary: TripSummary? = null,
    val isLoading: Boolean = false,
    val error: EndTripAlert? = null,
    val isPhotoRequired: Boolean = false,
    val isCameraPermissionNeeded: Boolean = false,
    val isClosed: Boolean = false,
    val submitPhoto: SubmitPhotoArgs? = null,
)
