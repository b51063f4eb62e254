package app.di

import app.parking.UserPrefs
import com.belrimex.brireza.models.Vehicle
import kotlinx.coroutines.CoroutineScope

internal class GetSelectedVehicleLambda(
    private val repository: VehicleRepository
) : suspend (CoroutineScope) -> Vehicle?
{

    /**
     * Uses the first vehicle for the user type only when no default exists; returns null if that
     * list is empty.
     */
    override suspend fun invoke(scope: CoroutineScope): Vehicle? {
        // Get default vehicle
        val defaultVehicleStub = repository.vehiclesDao.getDefaultVehicle()
            // If none available, take the first vehicle of the list for the current user type
            ?: (
                when (UserPrefs.isPhoneOnly()) {
                    true -> repository.getOopVehicles()
                    false -> repository.getMotoristVehicles()
                }
            ).firstOrNull()
        return defaultVehicleStub
    }

}
