/*
 * Returns the stored vehicles of source ACCOUNT, or those of source MOTORIST when there are no
 * account vehicles; the two sets are never merged.
 */
package app.di

import app.components2.getVehiclesBySource
import com.belrimex.brireza.models.Vehicle
import com.belrimex.brireza.models.VehicleSource
import kotlinx.coroutines.CoroutineScope

internal class GetVehiclesLambda(
    private val repository: VehicleRepository
) : suspend (CoroutineScope) -> List<Vehicle> {

    override suspend fun invoke(scope: CoroutineScope): List<Vehicle> {
        repository.vehiclesDao.let { dao ->
            // Get account vehicles
            var vehicles = dao.getVehiclesBySource(VehicleSource.ACCOUNT)
            // If no account vehicles, get motorist vehicles
            if (vehicles.isEmpty()) {
                vehicles = dao.getVehiclesBySource(VehicleSource.MOTORIST)
            }
            // This return inside the inline let exits invoke itself; an empty list comes back when
            // neither source has vehicles.
            return vehicles
        }
    }

}
