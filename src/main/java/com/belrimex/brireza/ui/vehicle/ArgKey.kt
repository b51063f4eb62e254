package com.belrimex.brireza.ui.vehicle

/**
 * Extra keys of the vehicle screens. AddVehicleArgs travel under ADD_VEHICLE_ARG_KEY, the key the
 * starters use (AddVehicleIntents, ParkingStartAction, PhoneVerificationActivity,
 * SecurityQuestionActivity).
 */
object ArgKey {
    const val ADD_VEHICLE_ARG_KEY = "addVehiclesArgs"
}
