/*
 * Single-field parameter holder for a vehicle plate; it prints as Params.
 */
package app.parking2

data class VehicleParams(val vehiclePlate: String) {
    override fun toString(): String = "Params(vehiclePlate=$vehiclePlate)"
}
