/*
 * Inserts each vehicle of the given list with one DAO call at a time, in list order; an empty list
 * makes no calls.
 */
package app.di

import app.components2.insertVehicle
import com.belrimex.brireza.models.Vehicle
import kotlinx.coroutines.CoroutineScope

internal class InsertVehiclesLambda (
    private val repository: VehicleRepository,
    private val vehicles:ArrayList<Vehicle>
)
    : suspend (CoroutineScope) -> Unit
{

    override suspend fun invoke(scope: CoroutineScope) {
        vehicles.forEach { repository.vehiclesDao.insertVehicle(it) }
    }

}
