/*
 * Passes the VehicleSource given at construction to the vehicle DAO's deleteVehiclesBySource when
 * invoked; the scope argument is not read.
 */
package app.di

import app.components2.deleteVehiclesBySource
import com.belrimex.brireza.models.VehicleSource
import kotlinx.coroutines.CoroutineScope

internal class VehiclesBySourceLambda(
    private val repository: VehicleRepository,
    private val source: VehicleSource
)
    : suspend (CoroutineScope) -> Unit
{

    override suspend fun invoke(scope: CoroutineScope) {
        repository.vehiclesDao.deleteVehiclesBySource(source)
    }

}
