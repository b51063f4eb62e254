/*
 * Runs the vehicle DAO's deleteVehicle with a plate fixed at construction; the scope argument is
 * not read.
 */
package app.di

import app.components2.deleteVehicle
import kotlinx.coroutines.CoroutineScope

internal class DeleteVehicleByPlateLambda(
    private val repository: VehicleRepository,
    private val plate: String)
    : suspend (CoroutineScope) -> Unit
{

    override suspend fun invoke(scope: CoroutineScope) {
        repository.vehiclesDao.deleteVehicle(plate)
    }

}
