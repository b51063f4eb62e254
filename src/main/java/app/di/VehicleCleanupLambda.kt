/*
 * Calls the vehicle DAO's deleteAllVehicles when invoked, taking no input beyond the repository.
 */
package app.di

import app.components2.deleteAllVehicles
import kotlinx.coroutines.CoroutineScope

internal class VehicleCleanupLambda (private val repository: VehicleRepository)
    : suspend (CoroutineScope) -> Unit
{

    override suspend fun invoke(scope: CoroutineScope) {
        repository.vehiclesDao.deleteAllVehicles()
    }

}
