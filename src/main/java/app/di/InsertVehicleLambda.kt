/*
 * Inserts the single vehicle given at construction through the vehicle DAO each time it is
 * invoked; the scope is not read.
 */
package app.di

import app.components2.insertVehicle
import com.belrimex.brireza.models.Vehicle
import kotlinx.coroutines.CoroutineScope

internal class InsertVehicleLambda(
    private val repository: VehicleRepository,
    private val vehicle: Vehicle)
    : suspend (CoroutineScope) -> Unit
{

    override suspend fun invoke(scope: CoroutineScope) {
        repository.vehiclesDao.insertVehicle(vehicle)
    }

}
