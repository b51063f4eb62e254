package app.parking.events

import com.belrimex.brireza.models.Vehicle

/**
 * What TravelViewModel posts while it orders an EasyTrip tag (navigationEvents) or opts a vehicle
 * in to Q-Park (tollEvents), besides the ui.tags outcomes.
 */

/** The tag order has been sent and its answer is awaited. */
class OrderTagLoading {
    override fun toString(): String = "OrderTagLoading"
}

/** The backend answered 409: a tag is already ordered for this vehicle. */
object OrderTagConflict {
    override fun toString(): String = "OrderTagConflict"
}

/** The tag order failed for another reason. */
object GenericError {
    override fun toString(): String = "GenericError"
}

/** The Q-Park opt-in has been sent and its answer is awaited. */
class SubscribeLoading {
    override fun toString(): String = "SubscribeLoading"
}

/** The vehicle is now opted in to Q-Park. */
object SubscribeSuccess {
    override fun toString(): String = "SubscribeSuccess"
}

/** The backend refused the Q-Park opt-in. */
object SubscribeFeatureError {
    override fun toString(): String = "SubscribeFeatureError"
}

/** The Q-Park opt-in request failed; the vehicle is kept so that it can be sent again. */
data class SubscribeApiError(val exception: Throwable?, val vehicle: Vehicle)
