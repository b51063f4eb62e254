/*
 * Wraps one suspend call that asks the device-auth parking API to move a parking pass to another
 * vehicle, sending the pass id and vehicle id and returning the raw Retrofit response.
 */
package app.parking.callbacks

import com.belrimex.brireza.models.ParkingPass
import com.belrimex.brireza.models.ParkingPassUpdateVehicleRequest
import com.belrimex.brireza.models.Vehicle
import com.belrimex.brireza.ui.profile.passes.ParkingPassDetailFragment
import retrofit2.Response

class UpdatePassVehicleCoroutine constructor(val fragment: ParkingPassDetailFragment, @JvmField val pass: ParkingPass, val vehicle: Vehicle) {
    suspend operator fun invoke(): Response<Unit> {
        // Retrofit returns HTTP error statuses inside the Response, while network failures surface
        // as exceptions from this call.
        return fragment.deviceAuthParkingApi.changeTicketVehicle(ParkingPassUpdateVehicleRequest(pass.id, vehicle.vehicleId))
    }
}
