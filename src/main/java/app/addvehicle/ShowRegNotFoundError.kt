/*
 * Event carrying the registration whose details lookup returned LoadState.loadingInstance.
 */
package app.addvehicle

data class ShowRegNotFoundError(
    val registration: String
) : AddVehicleEvent()
