package app.addvehicle

/**
 * The flow that opened the add-vehicle or change-vehicle screen. It decides what happens with the
 * plate once it is validated (AddVehicleActivity.handleValidationResult) and which vehicle sources
 * the picker lists (ChangeVehicleViewModel). Parcelled by name (MultiTypeCreator).
 */
enum class AddVehicleFlow {
    /** Opened from the vehicles screen or elsewhere with no particular flow. */
    UNKNOWN,

    /** Part of the sign-up chain; the form goes on to the top-up amount. */
    SIGN_UP,

    /** A phone-only (once-off parking) user adds the vehicle for the next session. */
    OOP,

    /** Once-off parking set up during sign-up: the phone number is stored and the vehicle saved locally. */
    OOP_AND_SIGN_UP,

    /** Vehicle for a toll tag order: saved locally only, duplicates refused. */
    NORSAVEX
}
