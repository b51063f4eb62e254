package app.parking2

import app.network3.BrireZaApi2
import com.belrimex.brireza.models.CreateMotoristModel
import kotlinx.coroutines.coroutineScope

/**
 * Internal so that CreateMotoristLambda can call the API directly.
 */
class CreateMotoristUseCase(internal val userAuthParkingApi: BrireZaApi2) : ParkingSuspendBase(0, false) {

    /** The motorist to add; the caller sets it before execute. */
    var model: CreateMotoristModel?
        get() = params as CreateMotoristModel?
        set(value) {
            params = value
        }

    /** Adds the motorist in model (see CreateMotoristLambda). */
    suspend fun execute(): FeatureErrorBase = coroutineScope { CreateMotoristLambda(this@CreateMotoristUseCase)(this) }
}
