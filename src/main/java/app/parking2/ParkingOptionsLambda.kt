package app.parking2

class ParkingOptionsLambda(private val owner: QParkOptOutAction) {
    suspend operator fun invoke(): Any {
        // While inProgress it returns ActiveState and skips optOutVehicle.
        return if(owner.inProgress) ActiveState else owner.optOutVehicle(owner.params.vehiclePlate)
    }
}
