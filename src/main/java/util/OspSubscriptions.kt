package util

/** The off-street parking subscriptions a vehicle carries (Vehicle.ospSubscription). */
object OspSubscriptions {

    /** The subscription list of a vehicle that has just joined the [plan] ("EasyTrip" or "QPark"). */
    fun of(plan: String): List<String> = listOf(plan)
}
