package app.parking2

/** The server answered 404: the user has no trip running. */
object NoActiveTrip : ActiveStateValue() {
    override fun toString(): String = "NoActiveTrip"
}

/** No look-up of the active trip was made because one is already running. */
object ActiveStateDone : ActiveStateValue() {
    override fun toString(): String = "InProgress"
}

/** The active-trip use case under the name the mobility screen holds it by. */
typealias ActiveStateHolder = ActiveTripLoader
