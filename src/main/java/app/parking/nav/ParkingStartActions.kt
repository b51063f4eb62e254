package app.parking.nav

import app.parking.callbacks.Action2

/**
 * The actions that ParkingStartFragment sends to ParkingViewModel.handleAction, and the one-shot
 * effects that ParkingViewModel answers with besides ShowProgressEffect and
 * GoToParkingDefaultVehicleSelection.
 */

/** Sent on every resume before RefreshParkingAction: the next refresh fetches the OSP vehicles again. */
object ResetOspAction : Action2() {
    override fun toString(): String = "ResetOspAction"
}

/** Reloads the carousel (loadMenuItems): the stored vehicles and tickets, then, on a registered device, the account's vehicles, passes and OSP subscriptions (ParkingViewModel.refresh). */
object RefreshParkingAction : Action2() {
    override fun toString(): String = "RefreshParkingAction"
}

/** Goes on with the vehicle chosen so far. */
object ParkingContinueAction : Action2() {
    override fun toString(): String = "ParkingContinueAction"
}

/** Goes on with the vehicle the user has just picked in the carousel. */
data class ParkingContinueWithVehicleAction(val vehicleId: Int) : Action2()

/** Opens the settings after the chosen vehicle is dropped. */
object OpenSettingsAction : Action2() {
    override fun toString(): String = "OpenSettingsAction"
}

/** The vehicle is settled: the zone search (recent searches) comes next. */
object NavigateRecentSearches : VehicleEffect() {
    override fun toString(): String = "NavigateRecentSearches"
}

/** The settings screen is to be opened. */
object OpenSettingsEvent : VehicleEffect() {
    override fun toString(): String = "OpenSettingsEvent"
}
