/*
 * Inserts the given vehicle only when a lookup by its plate, run by VehicleByPlateLambda on the IO
 * dispatcher, returns an empty result.
 */
package app.di

import app.components2.insertVehicle
import com.belrimex.brireza.models.Vehicle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SaveVehicleIfNewLambda(
    private val repository: VehicleRepository,
    private val vehicle: Vehicle
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val vehicleByPlate =
            withContext(Dispatchers.IO, VehicleByPlateLambda(repository, vehicle.vehiclePlate))
        if (vehicleByPlate.isEmpty()) {
            // The insert itself runs in the caller's context, not on Dispatchers.IO.
            repository.vehiclesDao.insertVehicle(vehicle)
        }
    }

}
