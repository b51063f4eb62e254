package app.vehicle.actions

/**
 * State of the change-vehicle dialog ([ChangeVehicleViewModel.state]): the list to pick from, or
 * the vehicle picked.
 */
sealed class ChangeVehicleState
