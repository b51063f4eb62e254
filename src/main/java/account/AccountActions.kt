package account

import app.parking.callbacks.Action2

/**
 * Loads the parking passes; the account tab shows how many there are.
 */
object LoadPasses : Action2() {
    override fun toString(): String = "LoadPasses"
}

/**
 * Opens the passes last loaded (ParkingPassActivity).
 */
object ShowPasses : Action2() {
    override fun toString(): String = "ShowPasses"
}

/**
 * Ends the account session: drops the account's vehicles and stored credentials and starts a new
 * anonymous device session.
 */
object LogOut : Action2() {
    override fun toString(): String = "LogOut"
}

/**
 * Fetches the user's profile (names and email) for the account tab.
 */
object FetchProfile : Action2() {
    override fun toString(): String = "FetchProfile"
}

/**
 * A registered user without a verified phone asks to verify one.
 */
object RequestVerification : Action2() {
    override fun toString(): String = "RequestVerification"
}

/**
 * The account tab came on screen; the passes are loaded again.
 */
object ScreenShown : Action2() {
    override fun toString(): String = "ScreenShown"
}
