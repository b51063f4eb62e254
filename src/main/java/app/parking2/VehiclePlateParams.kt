/*
 * Holds one vehicle plate; toString prints it under the name Params.
 */
package app.parking2

data class VehiclePlateParams(val vehiclePlate: String) {
    override fun toString(): String = "Params(vehiclePlate=$vehiclePlate)"
}
