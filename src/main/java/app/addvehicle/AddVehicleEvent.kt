package app.addvehicle

/**
 * One-shot events of [AddVehicleViewModel], observed by AddVehicleActivity.updateEffect.
 */
sealed class AddVehicleEvent

/**
 * Busy flag of the add-vehicle screen: true when a lookup or an add starts, false when it ends.
 */
data class AddTagResult(val show: Boolean) : AddVehicleEvent() {
    override fun toString() = "ShowProgress(show=$show)"
}

/**
 * The vehicle was added to the account, or saved locally in the norsavex flow: the screen is done.
 */
object AppComponent : AddVehicleEvent() {
    override fun toString() = "VehicleAdded"
}

/**
 * The account session has expired (status 401, or a details lookup that failed on the session).
 */
object TagMode : AddVehicleEvent() {
    override fun toString() = "SessionExpired"
}

/**
 * The add or the lookup failed with no message to show: the generic error.
 */
object AddTagError : AddVehicleEvent() {
    override fun toString() = "GenericError"
}

/**
 * The once-off parking vehicle is stored and the user is tagged as OOP: parking can go on.
 */
object ScanningState : AddVehicleEvent() {
    override fun toString() = "OnceOffParkingReady"
}
