package app.addvehicle

/**
 * A deferred step of the add-vehicle screen that a dialog button runs (DialogClickListener tag 3):
 * the dialog only invokes it and ignores what it returns.
 */
typealias AddVehicleActivityProvider = () -> Any?
