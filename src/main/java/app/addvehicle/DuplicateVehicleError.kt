package app.addvehicle

/**
 * Sent only in the norsavex flow, when the plate is already stored.
 */
data class DuplicateVehicleError(
    val licensePlate: String
) : AddVehicleEvent()
