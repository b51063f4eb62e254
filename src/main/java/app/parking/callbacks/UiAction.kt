package app.parking.callbacks

/**
 * Actions sent to ChangeVehicleViewModel by the change-vehicle dialog (app.vehicle.actions).
 */
abstract class UiAction
