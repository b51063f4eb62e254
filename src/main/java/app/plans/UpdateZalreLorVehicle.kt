/*
 * An Action2 carrying one Vehicle; equal vehicles make equal instances.
 */
package app.plans

import app.parking.callbacks.Action2
import com.belrimex.brireza.models.Vehicle

data class UpdateZalreLorVehicle(val vehicle: Vehicle): Action2()
