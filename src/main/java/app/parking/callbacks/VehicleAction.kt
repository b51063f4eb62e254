package app.parking.callbacks

/**
 * Actions sent to the add-vehicle and vehicles view models (app.addvehicle).
 */
abstract class VehicleAction
