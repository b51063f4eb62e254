package app.ui.links

import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.ui.home.mobility.end_trip.EndTripDialog

/** What the end-trip dialog is told (app/ui/links/UiEventHandler 1). */
sealed class EndTripEvent

/** The trip could not be ended; [feature] carries the server's message, when it sent one. */
data class EndTripFailed(val feature: Feature?) : EndTripEvent()

/** The vehicle photo could not be uploaded. */
data class PhotoUploadFailed(val error: Throwable?) : EndTripEvent()

/** A request started ([isLoading] true) or ended (false). */
data class LoadingStateChanged(val isLoading: Boolean) : EndTripEvent()

/** The user asked to take photo number [target] (first, second or third). */
data class TakePhotoRequested(val target: Int) : EndTripEvent()

/** The trip has ended: on to its summary. */
object TripEnded : EndTripEvent() {
    override fun toString(): String = "TripEnded"
}

/** The dialog's view model (the property's own getter is taken on the JVM by viewModel). */
fun EndTripDialog.getViewModel(): EndTripViewModel = viewModel

/** Passes [action] to the view model's dispatch. */
fun EndTripViewModel.onEvent(action: app.parking.callbacks.Action2) = dispatch(action)
